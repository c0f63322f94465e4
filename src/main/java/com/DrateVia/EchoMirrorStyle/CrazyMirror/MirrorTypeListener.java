/*
 * Click handler that, when Activities_Slash reports canProceed, shows a cancelable dialog asking
 * for the mirror type. Echo goes to EchoChoiceListener and Ditto to DittoChoiceListener, and both
 * receive this listener to reach the activity. The builder is kept in the activity's dialogBuilder
 * field, and exceptions are swallowed.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.app.AlertDialog;
import android.view.View;

class MirrorTypeListener implements View.OnClickListener {
    final Activities_Slash activity;

    MirrorTypeListener(Activities_Slash slash) {
        activity = slash;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.canProceed()) {
                activity.dialogBuilder = new AlertDialog.Builder(activity);

                // set dialog message
                activity.dialogBuilder.setMessage("Mirror type : ");
                activity.dialogBuilder.setCancelable(true);
                activity.dialogBuilder.setPositiveButton("Echo", new EchoChoiceListener(this));
                activity.dialogBuilder.setNegativeButton("Ditto", new DittoChoiceListener(this));

                // create alert dialog
                AlertDialog dialog = activity.dialogBuilder.create();

                // show alert
                dialog.show();
            }
        } catch (Exception e) {
        }
    }
}
