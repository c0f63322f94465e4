package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.os.SystemClock;

/**
 * Moves the zoom of a Views_TouchImageViews to targetZoom about a focus point over a short time,
 * one step per frame, then returns the view to state NONE.
 */
class ZoomAnimation implements Runnable {
    private static final float DURATION = 300;
    final Views_TouchImageViews imageView;
    private final long startTime;
    private final float startZoom, targetZoom, focusX, focusY;
    private final boolean free;

    ZoomAnimation(Views_TouchImageViews touchImageView, float targetZoom, float focusX, float focusY,
                  boolean free) {
        imageView = touchImageView;
        startTime = SystemClock.uptimeMillis();
        startZoom = touchImageView.currentZoom;
        this.targetZoom = targetZoom;
        this.focusX = focusX;
        this.focusY = focusY;
        this.free = free;
    }

    @Override
    public void run() {
        float t = Math.min(1, (SystemClock.uptimeMillis() - startTime) / DURATION);
        float zoom = startZoom + t * (targetZoom - startZoom);
        imageView.zoomTo(zoom / imageView.currentZoom, focusX, focusY, free);
        imageView.setImageMatrix(imageView.matrix);
        if (t < 1) {
            // About 60 steps a second.
            imageView.postDelayed(this, 16);
        } else {
            imageView.setState(TouchMode.NONE);
        }
    }
}
