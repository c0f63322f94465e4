/*
 * Runnable that closes any progress dialog and captures the masked crop layout of Activity_Loop
 * into the static Activities_Slash.croppedBitmap. It passes the bitmap to saveImage when one was
 * captured, or shows a toast when none was. A thrown exception becomes a "Saving Failed" toast.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.widget.Toast;

class CropRunnable implements Runnable {
    final Activity_Loop activity;

    CropRunnable(Activity_Loop loop) {
        activity = loop;
    }

    @Override
    public void run() {
        try {
            if (activity.progressDialog != null)
                activity.progressDialog.cancel();

            Activities_Slash.croppedBitmap = activity.captureMaskedView(activity.cropLayout);

            if (Activities_Slash.croppedBitmap != null) {
                activity.saveImage(Activities_Slash.croppedBitmap);

            } else {
                Toast.makeText(activity, "Please crop some image first !!!",
                        Toast.LENGTH_LONG).show();
            }
            // Runs after either branch, so the image is cleared and the crop view is set up again
            // for the next crop.
            activity.myImageView.setImageBitmap(null);
            activity.setupCropView();
        } catch (Exception e) {
            Toast.makeText(activity, "Saving Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
