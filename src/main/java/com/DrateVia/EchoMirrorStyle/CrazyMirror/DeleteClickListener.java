/*
 * Click handler that builds a Yes/No confirmation dialog on Activities_ShareDelete and stores the
 * builder in the activity's dialogBuilder field. Yes goes to DeleteConfirmListener and No to
 * DeleteCancelListener, and both receive this listener so they can reach the activity.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.annotation.SuppressLint;
import android.support.v7.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final Activities_ShareDelete activity;

    DeleteClickListener(Activities_ShareDelete delete) {
        activity = delete;
    }

    @Override
    @SuppressLint("InflateParams")
    public void onClick(View v) {
        activity.dialogBuilder = new AlertDialog.Builder(activity);

        // set dialog message
        activity.dialogBuilder.setMessage("Are you sure want to Delete ?");
        // Cancelable, so back or an outside tap closes the dialog without deleting anything.
        activity.dialogBuilder.setCancelable(true);
        activity.dialogBuilder.setPositiveButton("Yes", new DeleteConfirmListener(this));
        activity.dialogBuilder.setNegativeButton("No", new DeleteCancelListener(this));

        AlertDialog dialog = activity.dialogBuilder.create();
        dialog.show();
    }
}
