/*
 * Plain holder for a zoom snapshot: scale, focus point and scale type, together with the
 * Views_TouchImageViews it belongs to. The constructor fills every field.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.widget.ImageView;

class ZoomState {
    final Views_TouchImageViews imageView;
    public float scale;
    public float focusX;
    public float focusY;
    public ImageView.ScaleType scaleType;

    public ZoomState(Views_TouchImageViews touchImageView, float scale, float focusX, float focusY,
                     ImageView.ScaleType scaleType) {
        imageView = touchImageView;
        this.scale = scale;
        this.focusX = focusX;
        this.focusY = focusY;
        this.scaleType = scaleType;
    }
}
