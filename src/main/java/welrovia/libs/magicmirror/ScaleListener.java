/*
 * Turns pinch gestures into fixed steps of the editor's zoomScale about the pinch focus, setting
 * panLocked and clearing multiTouch while a pinch runs.
 */
package welrovia.libs.magicmirror;

import android.view.ScaleGestureDetector;

class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    final Activities_Echo activity;

    ScaleListener(Activities_Echo echo) {
        this.activity = echo;
    }

    /**
     * Ending a pinch marks the multi-touch; the pan lock stays on until a pointer goes up.
     */
    public void onScaleEnd(ScaleGestureDetector detector) {
        this.activity.multiTouch = true;
    }

    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // The pivot is taken once, at the pinch's start.
        this.activity.setPivot(detector.getFocusX(), detector.getFocusY());
        this.activity.panLocked = true;
        this.activity.multiTouch = false;
        return true;
    }

    public boolean onScale(ScaleGestureDetector detector) {
        this.activity.panLocked = true;
        this.activity.multiTouch = false;
        // Each event moves zoomScale by a fixed 0.02, whatever the pinch speed: ten shrinking
        // events lower it by 0.2, and a factor of exactly 1 leaves it unchanged.
        if (detector.getScaleFactor() < 1.0f) {
            this.activity.zoomScale -= 0.02f;
        } else if (detector.getScaleFactor() > 1.0f) {
            this.activity.zoomScale += 0.02f;
        }
        this.activity.applyScale();
        return true;
    }
}
