/*
 * Dialog button handler that only cancels the dialog; the Activities_Slash it holds is not
 * touched.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final Activities_Slash activity;

    DialogCancelListener(Activities_Slash slash) {
        activity = slash;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }
}
