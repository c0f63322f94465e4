/*
 * Click handler that sets ImageNames.shareSource to 1, opens Activities_ShareImage from
 * Activities_ShareDelete, then shows an interstitial ad.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.content.Intent;
import android.view.View;

import welrovia.libs.save.ImageNames;

class ShareClickListener implements View.OnClickListener {
    final Activities_ShareDelete activity;

    ShareClickListener(Activities_ShareDelete delete) {
        activity = delete;
    }

    @Override
    public void onClick(View v) {

        try {
            // Set before startActivity, so the shared static already holds the value when the new
            // screen is launched.
            ImageNames.shareSource = 1;
            Intent intent = new Intent(activity, Activities_ShareImage.class);
            activity.startActivity(intent);
            activity.showInterstitialAd();
        } catch (Exception e) {
        }
    }

}
