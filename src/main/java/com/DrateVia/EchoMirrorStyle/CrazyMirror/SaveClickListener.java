/*
 * Click handler that, when Activities_Slash reports canProceed, opens Activities_CreationSave and
 * shows an interstitial ad. Unlike the crop click, it leaves the current activity running, and
 * exceptions are swallowed.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.content.Intent;
import android.view.View;

import welrovia.libs.save.Activities_CreationSave;

class SaveClickListener implements View.OnClickListener {
    final Activities_Slash activity;

    SaveClickListener(Activities_Slash slash) {
        activity = slash;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.canProceed()) {

                Intent intent = new Intent(activity, Activities_CreationSave.class);

                activity.startActivity(intent);

                activity.showInterstitialAd();
            }
        } catch (Exception e) {

        }

    }
}
