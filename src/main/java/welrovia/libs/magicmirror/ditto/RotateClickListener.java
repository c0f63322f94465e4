/*
 * Turns the activity's current bitmap a quarter turn clockwise on each click and shows the result
 * in the crop view.
 */
package welrovia.libs.magicmirror.ditto;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

class RotateClickListener implements View.OnClickListener {
    final Activities_Ditto activity;

    RotateClickListener(Activities_Ditto ditto) {
        this.activity = ditto;
    }

    public void onClick(View v) {
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(90.0f);
            // A 90-degree turn swaps the sides, so a 400x300 bitmap comes back as 300x400, and
            // true turns on filtering. Exceptions, such as one from a null bitmap, are dropped.
            this.activity.currentBitmap = Bitmap.createBitmap(this.activity.currentBitmap, 0, 0, this.activity.currentBitmap.getWidth(), this.activity.currentBitmap.getHeight(), matrix, true);
            this.activity.cropImageView.setImageBitmap(this.activity.currentBitmap);
        } catch (Exception e) {
        }
    }
}
