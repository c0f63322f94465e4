package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the bitmap and the line the finger traces over it. When the finger lifts, the user chooses
 * whether the crop keeps the inside or the outside of the trace.
 */
class CropView extends View implements DialogInterface.OnClickListener {
    private final Bitmap bitmap;
    private final Paint paint = new Paint();
    /** The traced points in view coordinates, in the order drawn. */
    final List<Point> points = new ArrayList<>();
    private boolean keepInside = true;

    CropView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        for (int i = 1; i < points.size(); i++) {
            canvas.drawLine(points.get(i - 1).x, points.get(i - 1).y, points.get(i).x, points.get(i).y, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        points.add(new Point((int) event.getX(), (int) event.getY()));
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            new AlertDialog.Builder(getContext())
                    .setMessage("Keep the inside or the outside of the line ?")
                    .setPositiveButton("Inside", this)
                    .setNegativeButton("Outside", this)
                    .show();
        }
        return true;
    }

    /** Records the Inside / Outside choice. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        keepInside = which == DialogInterface.BUTTON_POSITIVE;
    }

    /** True keeps the inside of the trace, false the outside; inside until the user chooses. */
    boolean isKeepInside() {
        return keepInside;
    }
}
