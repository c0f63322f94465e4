/*
 * Ad listener that loads a fresh interstitial on Activity_Loop whenever the current one is closed.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import com.google.android.gms.ads.AdListener;

class LoopAdListener extends AdListener {
    final Activity_Loop activity;

    LoopAdListener(Activity_Loop loop) {
        activity = loop;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitialAd();
    }
}
