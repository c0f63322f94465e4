package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Starts a Fling on the image when a drag ends with speed, replacing any fling still running.
 */
class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    final Views_TouchImageViews imageView;

    FlingGestureListener(Views_TouchImageViews touchImageView) {
        imageView = touchImageView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (imageView.fling != null)
            imageView.fling.cancelFling();
        imageView.fling = new Fling(imageView, (int) velocityX, (int) velocityY);
        imageView.post(imageView.fling);
        return true;
    }
}
