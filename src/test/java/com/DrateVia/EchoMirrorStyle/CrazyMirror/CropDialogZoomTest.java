/*
 * Drives the Echo editor through a gallery pick of a generated 200 x 100 PNG until its crop dialog
 * shows the zoom view. It then feeds synthetic multi-touch events through the dialog's window, so
 * gestures reach the view the way real touches do. The assertions read the view's matrix scale and
 * translation along with its zoom fields and touch state. They check that a pinch outside the zoom
 * range animates back to the nearest limit, and that drags and a fling never move the image past
 * the view's edges.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import welrovia.libs.magicmirror.Activities_Echo;

/** The zoom view of the editor's crop dialog: pinch zoom snapping back into range, and pan limits. */
@RunWith(RobolectricTestRunner.class)
public class CropDialogZoomTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private Views_TouchImageViews view;
    private View window;
    private final int[] at = new int[2];
    /**
     * down holds the gesture's start time, set on ACTION_DOWN, and time is the timestamp of the
     * latest event sent.
     */
    private long down, time;

    /** Echo editor, Gallery, a 200 x 100 photo: the crop dialog shows it in the zoom view. */
    @Before
    public void openCropDialog() throws Exception {
        // AsyncTask background work runs inline when it is executed, but its result is still
        // posted to the main looper, where idle drains it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.MAGENTA);
        File f = tmp.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activities_Echo echo = Robolectric.buildActivity(Activities_Echo.class).setup().get();
        // openGallery is called directly with a null View, and the picker intent it starts is then
        // answered with the temp file's Uri as if a user had chosen it.
        echo.openGallery(null);
        Intent pick = shadowOf(echo).getNextStartedActivityForResult().intent;
        shadowOf(echo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // Runs the main-looper tasks that are due now, which delivers the decoded photo and shows
        // the crop dialog.
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        view = dialog.findViewById(R.id.touchImageCropDialog);
        window = dialog.getWindow().getDecorView();
        // This is the view's offset in the window; send adds it so that coordinates given relative
        // to the view land on it when dispatched from the decor view.
        view.getLocationInWindow(at);
        // A positive viewWidth shows the dialog has been laid out, which the centre and fit
        // calculations in the tests rely on.
        assertTrue(view.getDrawable() != null && view.viewWidth > 0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Reads one entry of the view's 3 x 3 matrix, chosen by a Matrix index constant such as
     * MSCALE_X or MTRANS_Y.
     */
    private float value(int index) {
        float[] v = new float[9];
        view.matrix.getValues(v);
        return v[index];
    }

    /**
     * Each varargs entry is one finger given as {x, y} relative to the view, and pointer ids
     * follow the array order, so the first finger is id 0.
     */
    private void send(int action, float[]... fingers) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers.length];
        for (int i = 0; i < fingers.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = fingers[i][0] + at[0];
            coords[i].y = fingers[i][1] + at[1];
            coords[i].pressure = coords[i].size = 1;
        }
        // ACTION_DOWN stamps a new gesture start, and every other action is timed 20 ms after the
        // previous event.
        time = action == MotionEvent.ACTION_DOWN ? down = SystemClock.uptimeMillis() : time + 20;
        MotionEvent e = MotionEvent.obtain(down, time, action, fingers.length, props, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        window.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Two fingers about the view's centre, moved apart or together through the given spans. */
    private void pinch(float... spans) {
        float cx = view.viewWidth / 2f, cy = view.viewHeight / 2f;
        float s = spans[0] / 2;
        send(MotionEvent.ACTION_DOWN, new float[]{cx, cy - s});
        // Pointer index 1 in the action's high bits marks the second finger as the one going down,
        // while both fingers are listed.
        send(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new float[]{cx, cy - s}, new float[]{cx, cy + s});
        // The first move repeats the starting span, so the span only changes from the second entry
        // onward.
        for (float span : spans) {
            s = span / 2;
            send(MotionEvent.ACTION_MOVE, new float[]{cx, cy - s}, new float[]{cx, cy + s});
        }
        // Lifts the second finger and then the first, which ends the gesture so the view can
        // settle its zoom.
        send(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new float[]{cx, cy - s}, new float[]{cx, cy + s});
        send(MotionEvent.ACTION_UP, new float[]{cx, cy - s});
    }

    /** Spans in px; the detector starts scaling once the span moves 32 px (twice the touch slop). */
    @Test
    public void pinchBeyondTheZoomRangeSnapsBackToIt() {
        float fit = value(Matrix.MSCALE_X);

        // The move from 380 to 340 only crosses the 32 px start threshold, and the later drop to
        // 180 is what scales the image by about 0.53.
        pinch(380, 340, 180); // zoom 180 / 340, below minZoom 1
        assertTrue(view.currentZoom < view.minZoom);
        // A release below the range starts an animated zoom back instead of a jump, and 400 ms of
        // looper time lets that animation finish.
        assertSame(TouchMode.ANIMATE_ZOOM, view.state);
        idle(400);
        assertEquals(view.minZoom, view.currentZoom, 1e-3);
        // At minZoom the matrix scale equals the fit scale read before any gesture, so a zoom of 1
        // means the image is fitted to the view.
        assertEquals(fit, value(Matrix.MSCALE_X), 1e-3);
        assertSame(TouchMode.NONE, view.state);

        pinch(200, 240, 480); // zoom 2, in range: it stays, with no animation
        assertEquals(2, view.currentZoom, 1e-3);
        assertSame(TouchMode.NONE, view.state);

        // Scaling starts at 240, so the move to 800 multiplies the zoom by 800 / 240 to about
        // 6.67, which is over maxZoom.
        pinch(200, 240, 400, 800); // zoom 2 * 800 / 240, above maxZoom 3
        assertTrue(view.currentZoom > view.maxZoom);
        idle(400);
        assertEquals(view.maxZoom, view.currentZoom, 1e-3);
        assertEquals(fit * view.maxZoom, value(Matrix.MSCALE_X), 1e-3);
        // Zoomed about the view's centre and kept covering it.
        assertEquals((view.viewWidth - view.getImageWidth()) / 2, value(Matrix.MTRANS_X), 1e-2);
        assertEquals((view.viewHeight - view.getImageHeight()) / 2, value(Matrix.MTRANS_Y), 1e-2);
    }

    @Test
    public void dragKeepsTheImageInsideTheView() {
        // The 200 x 100 photo fits the 296 px wide view: 296 x 148, centred; no drag moves it.
        float cx = view.viewWidth / 2f, cy = view.viewHeight / 2f;
        // When the fitted image is shorter than the view, it is centred, with half the spare
        // height above it.
        float centredY = (view.viewHeight - view.getImageHeight()) / 2;
        send(MotionEvent.ACTION_DOWN, new float[]{cx, cy});
        send(MotionEvent.ACTION_MOVE, new float[]{cx + 80, cy + 80});
        send(MotionEvent.ACTION_UP, new float[]{cx + 80, cy + 80});
        // An 80 px drag changes neither axis, because the fitted image does not overflow the view
        // in either direction.
        assertEquals(0, value(Matrix.MTRANS_X), 1e-3);
        assertEquals(centredY, value(Matrix.MTRANS_Y), 1e-3);

        pinch(200, 240, 480); // zoom 2: wider than the view, still lower than it
        // This is the smallest allowed x translation, which is negative by the overflow; at zoom 2
        // a 592 px wide image in the 296 px view gives -296.
        float left = view.viewWidth - view.getImageWidth();
        centredY = (view.viewHeight - view.getImageHeight()) / 2;
        assertTrue(left < 0 && centredY > 0);
        send(MotionEvent.ACTION_DOWN, new float[]{cx, cy});
        // A 1000 px drag to the right is clamped, so x stops at 0 and does not move further.
        send(MotionEvent.ACTION_MOVE, new float[]{cx + 1000, cy + 1000});
        assertEquals(0, value(Matrix.MTRANS_X), 1e-3); // left edge at the view's left
        assertEquals(centredY, value(Matrix.MTRANS_Y), 1e-3);
        send(MotionEvent.ACTION_MOVE, new float[]{cx - 5000, cy - 5000});
        assertEquals(left, value(Matrix.MTRANS_X), 1e-3); // right edge at the view's right
        assertEquals(centredY, value(Matrix.MTRANS_Y), 1e-3);
        send(MotionEvent.ACTION_UP, new float[]{cx - 5000, cy - 5000});
        idle(2000); // a fling, if the release started one, stays within the same limits
        assertEquals(left, value(Matrix.MTRANS_X), 1e-3);
        assertEquals(centredY, value(Matrix.MTRANS_Y), 1e-3);
    }
}
