/*
 * Each time a shown ad is closed, asks the editor's loadAd for a fresh ad.
 */
package welrovia.libs.magicmirror;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
    final Activities_Echo activity;

    AdLoadListener(Activities_Echo echo) {
        this.activity = echo;
    }

    public void onAdClosed() {
        this.activity.loadAd();
    }
}
