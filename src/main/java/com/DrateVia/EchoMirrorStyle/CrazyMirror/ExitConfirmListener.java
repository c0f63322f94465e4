package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Positive handler that opens Activities_Exit and finishes Activities_Slash. It does not cancel the
 * dialog itself.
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
            activity.startActivity(new Intent(activity, Activities_Exit.class));
            activity.finish();
        } catch (Exception e) {
        }
    }
}
