/*
 * View click handler that dismisses the Dialog given at construction; the stored Activities_Slash
 * is not used by the click.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final Activities_Slash activity;
    private final Dialog dialog;

    DialogDismissListener(Activities_Slash slash, Dialog dialog) {
        activity = slash;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
