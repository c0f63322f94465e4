package welrovia.libs.magicmirror;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

class RotateClickListener implements View.OnClickListener {
    final Activities_Echo activity;

    RotateClickListener(Activities_Echo echo) {
        this.activity = echo;
    }

    /**
     * Rotates cachedBitmap 90 degrees clockwise, which swaps width and height. Any exception,
     * including a null bitmap, is dropped.
     */
    public void onClick(View v) {
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(90.0f);
            this.activity.cachedBitmap = Bitmap.createBitmap(this.activity.cachedBitmap, 0, 0, this.activity.cachedBitmap.getWidth(), this.activity.cachedBitmap.getHeight(), matrix, true);
            this.activity.cropImageView.setImageBitmap(this.activity.cachedBitmap);
        } catch (Exception e) {
        }
    }
}
