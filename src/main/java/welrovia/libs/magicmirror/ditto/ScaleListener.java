/*
 * Turns pinch gestures into fixed zoom steps on the activity. A pinch start sets the pivot at the
 * gesture's focus point, enters zoom mode and turns dragging off. Each scale event moves zoomScale
 * by one step and reapplies it, and the end of the pinch turns dragging back on.
 */
package welrovia.libs.magicmirror.ditto;

import android.view.ScaleGestureDetector;

class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    final Activities_Ditto activity;

    ScaleListener(Activities_Ditto ditto) {
        this.activity = ditto;
    }

    public void onScaleEnd(ScaleGestureDetector detector) {
        this.activity.isDragging = true;
    }

    public boolean onScaleBegin(ScaleGestureDetector detector) {
        this.activity.setPivot(detector.getFocusX(), detector.getFocusY());
        this.activity.isZoomMode = true;
        this.activity.isDragging = false;
        // Returning true makes the detector keep reporting this gesture.
        return true;
    }

    public boolean onScale(ScaleGestureDetector detector) {
        this.activity.isZoomMode = true;
        this.activity.isDragging = false;
        // Only the direction counts: factors of 0.5 and 0.99 both subtract 0.02, and exactly 1.0
        // changes nothing. No bound is applied here.
        if (detector.getScaleFactor() < 1.0f) {
            this.activity.zoomScale -= 0.02f;
        } else if (detector.getScaleFactor() > 1.0f) {
            this.activity.zoomScale += 0.02f;
        }
        this.activity.applyScale();
        return true;
    }
}
