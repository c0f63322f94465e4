/*
 * Exercises the home screen and the free-crop flow under Robolectric, starting each test from the
 * launcher intent. Each test clicks real buttons, answers dialogs through their buttons and drains
 * the main looper after every step. The storage permission is granted, or left out to check the
 * guard that then only requests it and explains why. The free-crop tests make a four-colour PNG,
 * pass it in as the photo picker's result and trace a square with synthetic touches. They then
 * inspect the PNG written under DCIM/Mirror Photo on external storage.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import welrovia.libs.magicmirror.Activities_Echo;
import welrovia.libs.magicmirror.ditto.Activities_Ditto;
import welrovia.libs.save.Activities_CreationCrop;
import welrovia.libs.save.Activities_CreationSave;

/** Home screen, exit and free crop, each started from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndFreeCropTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /** The photo's quadrants: top-left, top-right, bottom-left, bottom-right. */
    private static final int[] QUADRANTS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    /** A trace round this square of the 300 x 300 photo. */
    private static final Rect TRACE = new Rect(70, 70, 170, 170);

    @Before
    public void setUp() {
        // The static bitmaps are cleared so that the assertNull on croppedBitmap, and each test's
        // crop checks, reflect only that test's own actions.
        Activities_Slash.bitmap = null;
        Activities_Slash.croppedBitmap = null;
        // AsyncTask work runs when executed; its result still goes through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private Activities_Slash launchHome() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() brings the activity to resumed, so its buttons are laid out and can take clicks.
        return (Activities_Slash) Robolectric.buildActivity(Activities_Slash.class, launch).setup().get();
    }

    private static void idle() {
        // Runs every task queued on the paused main looper that is due now, including posted
        // results and dialogs being shown.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void tapDialog(int which) {
        // Takes the most recent AlertDialog, so each call answers whatever question the previous
        // action raised.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
        idle();
    }

    /** The guard's permission request, and no other screen. */
    private static void assertOnlyPermissionRequested(Activity a) {
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // Drains every started intent, since the permission request itself appears as a
        // REQUEST_PERMISSIONS activity and any other screen fails the test.
        for (Intent next; (next = shadowOf(a).getNextStartedActivity()) != null; )
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next.getAction());
    }

    private static String nextScreen(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeButtonsOpenSavedCropsAndThePhotoPicker() {
        // Granted before launch so the permission guard lets each button through.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activities_Slash home = launchHome();

        click(home, R.id.slashBtnSaved);
        assertEquals(Activities_CreationSave.class.getName(), nextScreen(home));
        // Saved leaves home running, while Crops, further down, finishes it.
        assertFalse(home.isFinishing());

        click(home, R.id.slashBtnFreeCrop);
        assertEquals(Intent.ACTION_PICK, shadowOf(home).getNextStartedActivityForResult().intent.getAction());

        click(home, R.id.slashBtnCrops);
        assertEquals(Activities_CreationCrop.class.getName(), nextScreen(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void mirrorAsksEchoOrDitto() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activities_Slash home = launchHome();
        click(home, R.id.slashBtnMirror);
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Activities_Echo.class.getName(), nextScreen(home));
        // Choosing Echo or Ditto dismisses the question after the editor has been started.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        click(home, R.id.slashBtnMirror);
        tapDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Activities_Ditto.class.getName(), nextScreen(home));
        assertFalse(home.isFinishing());
    }

    @Test
    public void withoutStoragePermissionEachButtonOnlyAsksForIt() {
        Activities_Slash home = launchHome();
        // The same checks run for each of the four buttons: no screen opens, the explanation
        // dialog appears, and its OK button closes it.
        for (int id : new int[]{R.id.slashBtnMirror, R.id.slashBtnCrops, R.id.slashBtnSaved, R.id.slashBtnFreeCrop}) {
            click(home, id);
            assertOnlyPermissionRequested(home);
            Dialog why = ShadowDialog.getLatestDialog();
            assertTrue(why.isShowing());
            why.findViewById(R.id.permissionBtnOk).performClick();
            idle();
            assertFalse(why.isShowing());
            // No AlertDialog was created at all, so the mirror button's Echo or Ditto question
            // never opened.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            assertFalse(home.isFinishing());
        }
    }

    @Test
    public void backAsksToExitAndTheExitScreenGoesHome() {
        Activities_Slash home = launchHome();
        // Back raises an exit question, and the negative answer keeps the user on home with
        // nothing started.
        home.onBackPressed();
        idle();
        tapDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        idle();
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        // The positive answer starts the exit screen and finishes home, and the captured intent is
        // then used to build that screen.
        Intent exitIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(Activities_Exit.class.getName(), exitIntent.getComponent().getClassName());
        assertTrue(home.isFinishing());

        Activities_Exit exit = Robolectric.buildActivity(Activities_Exit.class, exitIntent).setup().get();
        click(exit, R.id.exitBtnHome);
        assertEquals(Activities_Slash.class.getName(), nextScreen(exit));
        assertTrue(exit.isFinishing());
    }

    private Uri photo(int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Each pixel takes its colour from QUADRANTS, where the right half adds 1 to the index and
        // the bottom half adds 2; for example, (200, 50) in a 300 x 300 photo gives index 1, which
        // is green.
        for (int x = 0; x < w; x++)
            for (int y = 0; y < h; y++)
                b.setPixel(x, y, QUADRANTS[(x < w / 2 ? 0 : 1) + (y < h / 2 ? 0 : 2)]);
        File f = tmp.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** From the launcher: Free Crop, pick the photo, and the crop screen that the pick opens. */
    private Activity_Loop openFreeCrop() throws Exception {
        return openFreeCrop(300, 300);
    }

    private Activity_Loop openFreeCrop(int w, int h) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activities_Slash home = launchHome();
        click(home, R.id.slashBtnFreeCrop);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result carries the temp file's Uri, and home answers it by starting the crop
        // screen.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo(w, h)));
        Intent loop = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_Loop.class.getName(), loop.getComponent().getClassName());
        shadowOf(home).clearNextStartedActivities();
        Activity_Loop crop = Robolectric.buildActivity(Activity_Loop.class, loop).setup().get();
        click(crop, R.id.relFreeCropHelp); // the help overlay goes away on a tap
        return crop;
    }

    private static View cropView(Activity_Loop crop) {
        ViewGroup main = crop.findViewById(R.id.relMainFreeCrop);
        // This relies on the crop view being the last child of the main layout.
        return main.getChildAt(main.getChildCount() - 1);
    }

    /** Traces TRACE with the finger, through the window, and answers the Inside / Outside question. */
    private static void trace(Activity_Loop crop, int answer) {
        int[] at = new int[2];
        // Corners are given relative to the crop view, and adding its window offset lets the decor
        // view route the events to it.
        cropView(crop).getLocationInWindow(at);
        int[][] corners = {{TRACE.left, TRACE.top}, {TRACE.right, TRACE.top}, {TRACE.right, TRACE.bottom},
                {TRACE.left, TRACE.bottom}};
        long t = SystemClock.uptimeMillis();
        View window = crop.getWindow().getDecorView();
        for (int i = 0; i < corners.length; i++) {
            // The four corners form one stroke, going down at the top-left, moving through the
            // top-right and bottom-right, and going up at the bottom-left, so the finger never
            // draws the side back to the start.
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == corners.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share one start time t and are 20 ms apart.
            MotionEvent e = MotionEvent.obtain(t, t + 20 * i, action,
                    corners[i][0] + at[0], corners[i][1] + at[1], 0);
            window.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
        // The finished trace raises an Inside or Outside question, and these tests answer Inside
        // with the positive button and Outside with the negative one.
        tapDialog(answer);
    }

    /** Done, then the delayed capture and the save. */
    private static void done(Activity_Loop crop) {
        click(crop, R.id.freeCropLinDone);
        // Looper time has to advance, because the capture is delayed and idle alone would only run
        // tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static File[] savedCrops() {
        // An absent folder makes listFiles return null, which is turned into an empty array here.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Mirror Photo");
        File[] files = dir.listFiles((d, n) -> n.endsWith(".png"));
        return files == null ? new File[0] : files;
    }

    /** Bounds of the pixels that are not exactly 0, as SaveBitmapTask trims to. */
    private static Rect contentBounds(Bitmap b) {
        // The rectangle starts inverted, with left and top at the size and right and bottom at -1,
        // so the first union sets it to that pixel; an all-zero bitmap leaves it inverted even
        // after the exclusive ++ below.
        Rect r = new Rect(b.getWidth(), b.getHeight(), -1, -1);
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++)
                if (b.getPixel(x, y) != 0)
                    r.union(x, y);
        r.right++;
        r.bottom++;
        return r;
    }

    /** Mostly opaque and of the given colour; the soft edge of the mask leaves a little slack. */
    private static void assertKept(int pixel, int colour) {
        String msg = Integer.toHexString(pixel);
        // The pixel's alpha must be above 0xC0, and each of its colour channels must be within 7
        // of the expected value.
        assertTrue(msg, Color.alpha(pixel) > 0xC0);
        assertTrue(msg, Math.abs(Color.red(pixel) - Color.red(colour)) < 8
                && Math.abs(Color.green(pixel) - Color.green(colour)) < 8
                && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 8);
    }

    private static Bitmap onlySavedCrop() {
        File[] saved = savedCrops();
        // There must be exactly one file, so a second save would fail the test.
        assertEquals(1, saved.length);
        return BitmapFactory.decodeFile(saved[0].getPath());
    }

    @Test
    public void freeCropSavesTheTracedInsideOfTheRotatedPhotoTrimmedAndGoesHome() throws Exception {
        Activity_Loop crop = openFreeCrop();
        // After one rotation, the trace centre at (120, 120), in the top-left quadrant, should
        // show blue, which was the photo's bottom-left colour.
        click(crop, R.id.freeCropLinRotate);
        trace(crop, DialogInterface.BUTTON_POSITIVE);
        click(crop, R.id.freeCropLinDone);
        // The shown crop closes the trace on its own first point, with no wedge from the corner.
        Rect shown = contentBounds(((BitmapDrawable) crop.myImageView.getDrawable()).getBitmap());
        assertTrue(shown.left > 0 && shown.top > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Bitmap png = onlySavedCrop();
        // Trimmed to the content of the masked capture: the trace with its soft edge, no more.
        Rect content = contentBounds(Activities_Slash.croppedBitmap);
        assertTrue(content.left > 0 && content.top > 0);
        assertEquals(content.width(), png.getWidth());
        assertEquals(content.height(), png.getHeight());
        assertTrue(content.contains(TRACE));
        assertTrue(png.getWidth() < 300 && png.getHeight() < 300);
        // Inside kept; the rotated photo has the blue quadrant at the top left.
        assertKept(png.getPixel(TRACE.centerX() - content.left, TRACE.centerY() - content.top), Color.BLUE);

        assertEquals("Saving photo in Crop Image", ShadowToast.getTextOfLatestToast());
        assertEquals(Activities_Slash.class.getName(), nextScreen(crop));
        assertTrue(crop.isFinishing());
    }

    @Test
    public void outsideKeepsThePhotoRoundTheTraceAndDropsItsInside() throws Exception {
        Activity_Loop crop = openFreeCrop();
        trace(crop, DialogInterface.BUTTON_NEGATIVE);
        done(crop);

        Bitmap png = onlySavedCrop();
        Bitmap capture = Activities_Slash.croppedBitmap;
        Rect content = contentBounds(capture);
        // With Outside kept, the content starts at the capture's top-left, so trimming removes
        // only rows below the photo and PNG coordinates equal capture coordinates.
        assertEquals(new Rect(0, 0, png.getWidth(), png.getHeight()), content);
        assertTrue(png.getHeight() < capture.getHeight()); // the empty strip below the photo is gone
        // The traced square's centre is almost transparent, while the points (240, 120) and (120,
        // 240) keep the green and blue quadrants.
        assertTrue(Color.alpha(png.getPixel(TRACE.centerX(), TRACE.centerY())) < 0x40);
        assertKept(png.getPixel(240, TRACE.centerY()), Color.GREEN);
        assertKept(png.getPixel(TRACE.centerX(), 240), Color.BLUE);
        assertTrue(crop.isFinishing());
    }

    @Test
    public void aSmallPhotoGrowsNoWiderThanTheScreen() throws Exception {
        // A 295 x 100 photo is used, and the main layout sized for it must be no wider than the
        // display.
        Activity_Loop crop = openFreeCrop(295, 100);
        View main = crop.findViewById(R.id.relMainFreeCrop);
        assertTrue(main.getLayoutParams().width <= crop.getResources().getDisplayMetrics().widthPixels);
    }

    @Test
    public void doneWithoutATraceOrAfterResetAsksToCropAndSavesNothing() throws Exception {
        Activity_Loop crop = openFreeCrop();
        // Done before any trace only shows a toast.
        click(crop, R.id.freeCropLinDone);
        assertEquals("Please Crop it", ShadowToast.getTextOfLatestToast());

        trace(crop, DialogInterface.BUTTON_POSITIVE);
        // The toasts are cleared so the second check sees only the toast shown after the reset.
        ShadowToast.reset();
        ViewGroup main = crop.findViewById(R.id.relMainFreeCrop);
        int children = main.getChildCount();
        // Reset drops the trace by swapping the crop view for a new one, so Done finds nothing to
        // crop.
        click(crop, R.id.freeCropLinReset);
        assertEquals(children, main.getChildCount()); // reset replaces the crop view
        done(crop);
        assertEquals("Please Crop it", ShadowToast.getTextOfLatestToast());
        // Nothing is saved, no capture is stored, nothing is started and the screen stays open.
        assertEquals(0, savedCrops().length);
        assertNull(Activities_Slash.croppedBitmap);
        assertNull(shadowOf(crop).getNextStartedActivity());
        assertFalse(crop.isFinishing());
    }
}
