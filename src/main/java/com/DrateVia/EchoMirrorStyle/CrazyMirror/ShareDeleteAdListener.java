/*
 * Ad listener that reloads the interstitial on Activities_ShareDelete each time one is closed.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import com.google.android.gms.ads.AdListener;

class ShareDeleteAdListener extends AdListener {
    final Activities_ShareDelete activity;

    ShareDeleteAdListener(Activities_ShareDelete delete) {
        activity = delete;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitialAd();
    }
}
