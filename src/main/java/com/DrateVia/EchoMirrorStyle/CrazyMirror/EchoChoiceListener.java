/*
 * Positive-button handler of the mirror type dialog. It cancels the dialog, starts Activities_Echo
 * from the activity held by MirrorTypeListener, then shows an interstitial ad.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;

import welrovia.libs.magicmirror.Activities_Echo;

class EchoChoiceListener implements DialogInterface.OnClickListener {
    final MirrorTypeListener mirrorTypeListener;

    EchoChoiceListener(MirrorTypeListener mirrorTypeListener) {
        this.mirrorTypeListener = mirrorTypeListener;
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(DialogInterface dialog, int whichButton) {
        // An exception from starting the screen or showing the ad is swallowed, so the dialog
        // closes without feedback.
        try {
            dialog.cancel();
            Intent intent = new Intent(mirrorTypeListener.activity,
                    Activities_Echo.class);
            mirrorTypeListener.activity.startActivity(intent);
            mirrorTypeListener.activity.showInterstitialAd();
        } catch (Exception e) {
        }
    }
}
