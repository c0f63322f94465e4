/*
 * Ad listener that asks Activities_Slash to load a new interstitial whenever the shown one is
 * closed.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import com.google.android.gms.ads.AdListener;

class SlashAdListener extends AdListener {
    final Activities_Slash activity;

    SlashAdListener(Activities_Slash slash) {
        activity = slash;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitialAd();
    }
}
