/*
 * Pinch handler for Views_TouchImageViews. It marks the view as zooming when a pinch starts and
 * applies each step's scale factor around the pinch focus through zoomTo. When the pinch ends it
 * returns the view to NONE and, if the zoom has left the min/max range, animates back to the
 * nearest limit.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.view.ScaleGestureDetector;

class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener

{
    final Views_TouchImageViews imageView;

    ZoomScaleListener(Views_TouchImageViews touchImageView) {
        imageView = touchImageView;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        imageView.setState(TouchMode.ZOOM);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        imageView.zoomTo(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);

        if (imageView.touchImageViewListener != null)
            imageView.touchImageViewListener.onMove();

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        imageView.setState(TouchMode.NONE);
        boolean animateToZoomBoundary = false;
        float targetZoom = imageView.currentZoom;
        // For example, with maxZoom 3 and currentZoom 3.4 the target becomes 3, and the animation
        // is centered on the view (viewWidth/2, viewHeight/2) rather than on the pinch focus.
        if (imageView.currentZoom > imageView.maxZoom) {
            targetZoom = imageView.maxZoom;
            animateToZoomBoundary = true;

        } else if (imageView.currentZoom < imageView.minZoom) {
            targetZoom = imageView.minZoom;
            animateToZoomBoundary = true;
        }

        // Snap back into the allowed zoom range
        if (animateToZoomBoundary) {
            ZoomAnimation animation = new ZoomAnimation(imageView, targetZoom, imageView.viewWidth / 2,
                    imageView.viewHeight / 2, true);
            imageView.animateZoom(animation);
        }
    }
}
