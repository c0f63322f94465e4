/*
 * Touch handler for Views_TouchImageViews that passes every event to the view's scale and gesture
 * detectors first. While the view is idle, dragging or flinging, it pans the image matrix by the
 * finger movement, clamped through getFixDragTrans and fixTrans. The matrix is applied to the view
 * on every event, and then any user touch listener and the move listener are notified. It always
 * returns true, so it keeps receiving the rest of the gesture.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {
    final Views_TouchImageViews imageView;

    /**
     * Last finger position seen, so each MOVE translates only by the distance since the previous
     * event.
     */
    private PointF lastPoint;

    ImageTouchListener(Views_TouchImageViews touchImageView) {
        imageView = touchImageView;
        lastPoint = new PointF();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        imageView.scaleDetector.onTouchEvent(event);
        imageView.gestureDetector.onTouchEvent(event);

        PointF current = new PointF(event.getX(), event.getY());
        // In ZOOM or ANIMATE_ZOOM the pan logic is skipped, which leaves the scale listener in
        // control.
        if (imageView.state == TouchMode.NONE || imageView.state == TouchMode.DRAG || imageView.state == TouchMode.FLING) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastPoint.set(current);
                    // A new touch stops any running fling so that it doesn't fight the drag.
                    if (imageView.fling != null)
                        imageView.fling.cancelFling();
                    imageView.setState(TouchMode.DRAG);
                    break;

                case MotionEvent.ACTION_MOVE:

                    if (imageView.state == TouchMode.DRAG) {
                        float deltaX = current.x - lastPoint.x;
                        float deltaY = current.y - lastPoint.y;

                        float fixTransX = imageView.getFixDragTrans(deltaX, imageView.viewWidth,
                                imageView.getImageWidth());
                        float fixTransY = imageView.getFixDragTrans(deltaY, imageView.viewHeight,
                                imageView.getImageHeight());

                        imageView.matrix.postTranslate(fixTransX, fixTransY);
                        imageView.fixTrans();
                        lastPoint.set(current.x, current.y);
                    }

                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    imageView.setState(TouchMode.NONE);
                    break;
            }
        }

        imageView.setImageMatrix(imageView.matrix);

        if (imageView.userTouchListener != null)
            imageView.userTouchListener.onTouch(v, event);

        if (imageView.touchImageViewListener != null)
            imageView.touchImageViewListener.onMove();

        return true;
    }

}
