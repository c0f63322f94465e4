package welrovia.libs.magicmirror;

import android.view.View;

import welrovia.libs.save.ImageNames;

class CropConfirmListener implements View.OnClickListener {
    final Activities_Echo activity;

    CropConfirmListener(Activities_Echo echo) {
        this.activity = echo;
    }

    /**
     * Captures the crop dialog's layout as drawn into cachedBitmap and shows it as the big echo
     * picture. If any step throws, the dialog stays open and the error is dropped.
     */
    public void onClick(View v) {
        try {
            this.activity.cachedBitmap = ImageNames.captureView(this.activity.cropLayout);
            this.activity.bigEchoImage.setImageBitmap(this.activity.cachedBitmap);
            this.activity.cropDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
