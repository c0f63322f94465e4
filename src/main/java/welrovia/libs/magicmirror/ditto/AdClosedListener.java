/*
 * Asks the activity to load a fresh interstitial each time a watched ad is closed.
 */
package welrovia.libs.magicmirror.ditto;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    final Activities_Ditto activity;

    AdClosedListener(Activities_Ditto ditto) {
        this.activity = ditto;
    }

    public void onAdClosed() {
        this.activity.loadInterstitial();
    }
}
