package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

/**
 * Positive handler that finishes Activities_Slash. It does not cancel the dialog itself.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
    final Activities_Slash activity;

    ExitConfirmListener(Activities_Slash slash) {
        activity = slash;
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(DialogInterface dialog, int whichButton) {
        try {
            activity.finish();
        } catch (Exception e) {
        }
    }
}
