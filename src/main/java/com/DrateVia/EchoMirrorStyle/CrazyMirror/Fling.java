/*
 * Drives an OverScroller from the matrix's current translation to animate a fling on a
 * Views_TouchImageViews. The constructor sets the view's state to FLING and starts the scroll.
 * Each run adds the change since the last step to the shared matrix, clamps it with fixTrans and
 * posts itself again. This continues until the scroller finishes or cancelFling forces it to stop.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.graphics.Matrix;
import android.widget.OverScroller;

/**
 * Keeps a flung image moving and slowing down, one step per frame, within the range where it
 * still covers the view. cancelFling stops it.
 */
class Fling implements Runnable {
    final Views_TouchImageViews imageView;
    private final OverScroller scroller;
    private int currX, currY;

    Fling(Views_TouchImageViews touchImageView, int velocityX, int velocityY) {
        imageView = touchImageView;
        touchImageView.setState(TouchMode.FLING);
        scroller = new OverScroller(touchImageView.getContext());

        float[] values = new float[9];
        touchImageView.matrix.getValues(values);
        currX = (int) values[Matrix.MTRANS_X];
        currY = (int) values[Matrix.MTRANS_Y];
        // The range runs from the image's far edge meeting the view's edge up to zero. For
        // example, with a view of 1000, an image of 1500 and x at -200, the range is -500..0.
        int minX = Math.min(currX, touchImageView.viewWidth - (int) touchImageView.getImageWidth());
        int minY = Math.min(currY, touchImageView.viewHeight - (int) touchImageView.getImageHeight());
        scroller.fling(currX, currY, velocityX, velocityY, minX, Math.max(currX, 0), minY, Math.max(currY, 0));
    }

    void cancelFling() {
        scroller.forceFinished(true);
    }

    @Override
    public void run() {
        if (scroller.computeScrollOffset()) {
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();
            // Only the step's change is posted, so the matrix's scale and earlier translation are
            // kept.
            imageView.matrix.postTranslate(newX - currX, newY - currY);
            currX = newX;
            currY = newY;
            imageView.fixTrans();
            imageView.setImageMatrix(imageView.matrix);
            // About 60 steps a second.
            imageView.postDelayed(this, 16);
        }
    }
}
