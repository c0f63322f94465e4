package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView that fits its image to the view, pans it with one finger, zooms it with a pinch and
 * lets it fling. Zoom 1 is the fitted size.
 */
public class Views_TouchImageViews extends ImageView {

    /** Told after every touch or pinch step that may have moved the image. */
    interface OnTouchImageViewListener {
        void onMove();
    }

    Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    TouchMode state;
    float currentZoom = 1;
    float minZoom = 1;
    float maxZoom = 3;
    int viewWidth, viewHeight;
    /** Image size at zoom 1. */
    private float fitWidth, fitHeight;
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;
    Fling fling;
    View.OnTouchListener userTouchListener;
    OnTouchImageViewListener touchImageViewListener;

    public Views_TouchImageViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        setState(TouchMode.NONE);
        super.setOnTouchListener(new ImageTouchListener(this));
    }

    /** The gestures keep the view's own listener; a listener set here is called after them. */
    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        userTouchListener = listener;
    }

    void setState(TouchMode state) {
        this.state = state;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImageToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        fitImageToView();
    }

    /** Scales the image to fit the view, centred, at zoom 1. Waits until both sizes are known. */
    private void fitImageToView() {
        Drawable drawable = getDrawable();
        if (drawable == null || viewWidth == 0 || viewHeight == 0)
            return;
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        float scale = Math.min(viewWidth / width, viewHeight / height);
        fitWidth = scale * width;
        fitHeight = scale * height;
        currentZoom = 1;
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - fitWidth) / 2, (viewHeight - fitHeight) / 2);
        setImageMatrix(matrix);
    }

    float getImageWidth() {
        return fitWidth * currentZoom;
    }

    float getImageHeight() {
        return fitHeight * currentZoom;
    }

    /** A drag moves the image only along an axis where it is larger than the view. */
    float getFixDragTrans(float delta, float viewSize, float contentSize) {
        return contentSize <= viewSize ? 0 : delta;
    }

    /** Keeps the image covering the view, or centred along an axis where it is smaller. */
    void fixTrans() {
        matrix.getValues(values);
        float fixX = getFixTrans(values[Matrix.MTRANS_X], viewWidth, getImageWidth());
        float fixY = getFixTrans(values[Matrix.MTRANS_Y], viewHeight, getImageHeight());
        matrix.postTranslate(fixX, fixY);
    }

    private static float getFixTrans(float trans, float viewSize, float contentSize) {
        if (contentSize <= viewSize)
            return (viewSize - contentSize) / 2 - trans;
        if (trans > 0)
            return -trans;
        if (trans < viewSize - contentSize)
            return viewSize - contentSize - trans;
        return 0;
    }

    /**
     * Multiplies the zoom by deltaScale about the focus. Unless free, the zoom stays within
     * minZoom..maxZoom.
     */
    void zoomTo(float deltaScale, float focusX, float focusY, boolean free) {
        float oldZoom = currentZoom;
        currentZoom *= deltaScale;
        if (!free) {
            currentZoom = Math.max(minZoom, Math.min(maxZoom, currentZoom));
            deltaScale = currentZoom / oldZoom;
        }
        matrix.postScale(deltaScale, deltaScale, focusX, focusY);
        fixTrans();
    }

    void animateZoom(ZoomAnimation animation) {
        setState(TouchMode.ANIMATE_ZOOM);
        post(animation);
    }
}
