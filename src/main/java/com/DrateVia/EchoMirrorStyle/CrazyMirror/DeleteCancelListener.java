/*
 * Negative-button handler for the delete confirmation dialog that only cancels the dialog; the
 * file and the activity are left untouched.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteClickListener;

    DeleteCancelListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }
}
