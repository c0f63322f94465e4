/*
 * Applies a crop by taking a snapshot of the crop dialog's layout as the activity's current
 * bitmap, showing it in the first echo image and closing the dialog.
 */
package welrovia.libs.magicmirror.ditto;

import android.view.View;

import welrovia.libs.save.ImageNames;

class ApplyCropClickListener implements View.OnClickListener {
    final Activities_Ditto activity;

    ApplyCropClickListener(Activities_Ditto ditto) {
        this.activity = ditto;
    }

    public void onClick(View v) {
        // Any exception is swallowed and the remaining steps are skipped, so a failed capture
        // leaves the dialog open.
        try {
            this.activity.currentBitmap = ImageNames.captureView(this.activity.cropDialogLayout);
            this.activity.echoImage1.setImageBitmap(this.activity.currentBitmap);
            this.activity.cropDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
