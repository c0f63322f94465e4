package welrovia.libs.magicmirror;

import android.view.View;

class FlipClickListener implements View.OnClickListener {
    final Activities_Echo activity;

    FlipClickListener(Activities_Echo echo) {
        this.activity = echo;
    }

    /**
     * Both bitmaps are flipped together so the echo views stay in step, then they are redrawn.
     */
    public void onClick(View v) {
        this.activity.mirrorBitmap = this.activity.flipHorizontal(this.activity.mirrorBitmap);
        this.activity.flippedBitmap = this.activity.flipHorizontal(this.activity.flippedBitmap);
        this.activity.applyMirrorBitmaps();
    }
}
