/*
 * Negative-button handler of the mirror type dialog. It cancels the dialog, starts
 * Activities_Ditto from the Activities_Slash reached through MirrorTypeListener, then asks that
 * activity to show an interstitial ad.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.content.DialogInterface;
import android.content.Intent;

import welrovia.libs.magicmirror.ditto.Activities_Ditto;

class DittoChoiceListener implements DialogInterface.OnClickListener {
    final MirrorTypeListener mirrorTypeListener;

    DittoChoiceListener(MirrorTypeListener mirrorTypeListener) {
        this.mirrorTypeListener = mirrorTypeListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
        Intent intent = new Intent(mirrorTypeListener.activity,
                Activities_Ditto.class);
        mirrorTypeListener.activity.startActivity(intent);
        mirrorTypeListener.activity.showInterstitialAd();
    }
}
