/*
 * Flips both the scaled and the mirrored bitmaps with the activity's flipBitmap, then has the
 * activity refresh its previews from them.
 */
package welrovia.libs.magicmirror.ditto;

import android.view.View;

class FlipClickListener implements View.OnClickListener {
    final Activities_Ditto activity;

    FlipClickListener(Activities_Ditto ditto) {
        this.activity = ditto;
    }

    public void onClick(View v) {
        this.activity.scaledBitmap = this.activity.flipBitmap(this.activity.scaledBitmap);
        this.activity.mirroredBitmap = this.activity.flipBitmap(this.activity.mirroredBitmap);
        // The refresh comes after both flips, so the previews are drawn from the two updated
        // bitmaps together.
        this.activity.setPreviewBitmaps();
    }
}
