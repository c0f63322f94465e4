/*
 * Tests drive the crop list and the crop picker under Robolectric by writing small single-colour
 * PNGs with fixed modification times into the app's DCIM folder. They build the activities, tap
 * grid items and then check grid visibility, item order, files on disk, toasts, started intents
 * and the static bitmaps in ImageNames and Activities_Slash. setUp grants storage write permission
 * and creates the folder, and resetStatics clears those static bitmaps before and after every
 * test, since static fields keep their values between tests in one JVM. start() turns the last
 * started intent into a built activity, so a flow can run from home to list to editor.
 */
package welrovia.libs.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.DrateVia.EchoMirrorStyle.CrazyMirror.Activities_Slash;
import com.DrateVia.EchoMirrorStyle.CrazyMirror.Activity_Loop;
import com.DrateVia.EchoMirrorStyle.CrazyMirror.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The crop list (home's Crops button) and the crop picker the editors open. */
@RunWith(RobolectricTestRunner.class)
public class CreationListsTest {
    /**
     * Base modification time in milliseconds; tests add offsets such as 30_000 or 60_000 so
     * relative ages are fixed and do not depend on the clock.
     */
    private static final long T = 1_700_000_000_000L;
    private Application app;
    private File crops;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The crop list and picker read PNGs from this folder; Activities_CreationSave reads its
        // "saved" subfolder instead.
        crops = new File(Environment.getExternalStorageDirectory(), "DCIM/" + app.getString(R.string.app_name));
        crops.mkdirs();
        resetStatics();
    }

    @After
    public void resetStatics() {
        ImageNames.filePath = null;
        ImageNames.bitmap = null;
        ImageNames.resultBitmap = null;
        Activities_Slash.bitmap = null;
    }

    @Test
    public void cropListFromHomeShowsNewestFirstAndEditOpensFreeCrop() throws Exception {
        File old = png(crops, "b_old.png", Color.RED, T);
        File newest = png(crops, "a_new.png", Color.BLUE, T + 60_000);
        File middle = png(crops, "c_mid.png", Color.GREEN, T + 30_000);

        Activity home = Robolectric.buildActivity(Activities_Slash.class).setup().get();
        home.findViewById(R.id.slashBtnCrops).performClick();
        // Pressing Crops finishes home, and start() then builds the activity home launched.
        assertTrue(home.isFinishing());
        Activities_CreationCrop list = (Activities_CreationCrop) start(home);

        GridView grid = list.findViewById(R.id.gvCropImage);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.txtCropImageMessage).getVisibility());
        // Modification times run T+60000, T+30000, T, while the names a_, c_, b_ sort differently,
        // so this order proves the list sorts by lastModified and not by name.
        File[] expected = {newest, middle, old};
        assertEquals(3, grid.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            CreationItem item = (CreationItem) grid.getAdapter().getItem(i);
            assertEquals(expected[i].getAbsolutePath(), item.getFilePath());
            TextView date = grid.getChildAt(i).findViewById(R.id.txtGridItemDate);
            // The expected text uses the same file's lastModified and the default time zone, so it
            // matches whatever zone the test runs in.
            assertEquals(new SimpleDateFormat("MMM dd hh:mm aaa").format(new Date(expected[i].lastModified())),
                    date.getText().toString());
        }

        // Position 1 is the green middle file; the positive button edits it, so the file must
        // survive, Activity_Loop must start and Activities_Slash.bitmap must hold green.
        tap(grid, 1);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(list.isFinishing());
        assertTrue(middle.exists());
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Activity_Loop.class.getName(), next.getComponent().getClassName());
        assertEquals(Color.GREEN, Activities_Slash.bitmap.getPixel(5, 5));
        // Setting up the editor must leave the handed-over bitmap unchanged.
        Robolectric.buildActivity(Activity_Loop.class, next).setup();
        assertEquals(Color.GREEN, Activities_Slash.bitmap.getPixel(5, 5));
    }

    @Test
    public void cropDeleteRemovesOnlyTheTappedFileAndReturnsHome() throws Exception {
        // keep is newer, so it sits at position 0 and the tapped position 1 is gone.
        File keep = png(crops, "keep.png", Color.RED, T + 60_000);
        File gone = png(crops, "gone.png", Color.BLUE, T);
        Activities_CreationCrop list = Robolectric.buildActivity(Activities_CreationCrop.class).setup().get();

        tap(list.findViewById(R.id.gvCropImage), 1);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        assertFalse(gone.exists());
        assertTrue(keep.exists());
        assertEquals("Creation deleted.", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
        assertEquals(Activities_Slash.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cropListWithoutPngsShowsEmptyMessageAndBackGoesHome() throws Exception {
        // A .jpg at the top level and a .png only inside saved: neither may count for the crop
        // list, so it must show the empty message.
        png(crops, "photo.jpg", Color.RED, T);
        png(new File(crops, "saved"), "saved.png", Color.RED, T);

        Activity list = Robolectric.buildActivity(Activities_CreationCrop.class).setup().get();

        assertEquals(View.GONE, list.findViewById(R.id.gvCropImage).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.txtCropImageMessage).getVisibility());
        list.onBackPressed();
        assertTrue(list.isFinishing());
        assertEquals(Activities_Slash.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachListShowsTheEmptyMessageForAnUnlistableFolderAndItsGridOnceAResumeFindsPictures() throws Exception {
        // For each list type, the folder is first a plain file so it cannot be listed, then
        // becomes a directory holding one PNG; a pause and resume must switch from the message to
        // the grid.
        for (Class<? extends Activity> type : new Class[] {
                Activities_CreationCrop.class, Activities_CreationSave.class, Activities_CretionEcho.class}) {
            File folder = type == Activities_CreationSave.class ? new File(crops, "saved") : crops;
            // Wiping crops lets the folder be recreated as a file: for the crop and echo lists
            // crops itself becomes the file, while for the save list mkdirs rebuilds crops and
            // saved becomes the file.
            deleteAll(crops);
            folder.getParentFile().mkdirs();
            assertTrue(folder.createNewFile()); // it exists, but lists as null
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
            Activity list = controller.get();
            assertEquals(type.getName(), View.GONE, list.findViewById(R.id.gvCropImage).getVisibility());
            assertEquals(View.VISIBLE, list.findViewById(R.id.txtCropImageMessage).getVisibility());

            // Deleting the plain file lets png() create the directory of the same name.
            folder.delete();
            png(folder, "new.png", Color.RED, T);
            controller.pause().resume();
            assertEquals(type.getName(), View.VISIBLE, list.findViewById(R.id.gvCropImage).getVisibility());
            assertEquals(View.GONE, list.findViewById(R.id.txtCropImageMessage).getVisibility());
        }
    }

    /**
     * Depth-first removal; listFiles gives null for a plain or missing file, so only the delete
     * runs, and failed deletes are ignored.
     */
    private static void deleteAll(File f) {
        File[] children = f.listFiles();
        if (children != null)
            for (File child : children)
                deleteAll(child);
        f.delete();
    }

    @Test
    public void echoEditorPicksNewestCropFromPicker() throws Exception {
        png(crops, "z_old.png", Color.RED, T);
        png(crops, "a_new.png", Color.BLUE, T + 60_000);
        png(crops, "note.jpg", Color.GREEN, T + 120_000);

        Activity home = Robolectric.buildActivity(Activities_Slash.class).setup().get();
        home.findViewById(R.id.slashBtnMirror).performClick();
        // The positive button of the dialog Mirror opens leads to the echo editor, which start()
        // builds after the looper runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Activity echo = start(home);
        echo.findViewById(R.id.ibEchoCropImage).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(echo).getNextStartedActivityForResult();
        assertEquals(1009, ask.requestCode);
        Activities_CretionEcho picker = Robolectric.buildActivity(Activities_CretionEcho.class, ask.intent).setup().get();
        GridView grid = picker.findViewById(R.id.gvCropImage);
        assertEquals(2, grid.getAdapter().getCount());

        tap(grid, 0);

        // An echo pick fills resultBitmap and leaves ImageNames.bitmap null.
        assertEquals(Color.BLUE, ImageNames.resultBitmap.getPixel(5, 5));
        assertNull(ImageNames.bitmap);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        // The picker's result goes back to the echo editor, so the test also fails if the editor
        // throws while handling it.
        shadowOf(echo).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void dittoPickGoesToDittoBitmap() throws Exception {
        png(crops, "one.png", Color.GREEN, T);
        // crop_type "ditto" sends the picked image to ImageNames.bitmap instead of resultBitmap.
        Activities_CretionEcho picker = picker("ditto").setup().get();

        tap(picker.findViewById(R.id.gvCropImage), 0);

        assertEquals(Color.GREEN, ImageNames.bitmap.getPixel(5, 5));
        assertNull(ImageNames.resultBitmap);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickerBackReturnsToEditorForEchoOrDittoElseOpensHome() throws Exception {
        // The upper-case "DITTO" requires the type check to ignore case; for both types, back
        // finishes the picker without starting anything, so control returns to the waiting editor.
        for (String type : new String[] {"echo", "DITTO"}) {
            Activity picker = picker(type).setup().get();
            picker.onBackPressed();
            assertTrue(type, picker.isFinishing());
            assertNull(type, shadowOf(picker).getNextStartedActivity());
        }
        // Any other type makes back open home instead.
        Activity picker = picker("other").setup().get();
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertEquals(Activities_Slash.class.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The controller is returned before setup so each caller runs the lifecycle itself.
     */
    private ActivityController<Activities_CretionEcho> picker(String type) {
        return Robolectric.buildActivity(Activities_CretionEcho.class,
                new Intent(app, Activities_CretionEcho.class).putExtra("crop_type", type));
    }

    /**
     * Reads the intent the activity started last, loads its class by name and builds it with that
     * intent, so extras reach the new activity.
     */
    private static Activity start(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // An unknown class fails the test as an AssertionError rather than a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    private static void tap(GridView grid, int position) {
        // Running the looper first lets layout and posted work finish so the grid's children
        // exist; getChildAt(position) needs that position laid out.
        idle();
        grid.performItemClick(grid.getChildAt(position), position, grid.getAdapter().getItemId(position));
        // Running it again performs what the click posted, such as showing a dialog or finishing
        // the activity.
        idle();
    }

    private static void idle() {
        // Runs every task queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A 40 x 30 PNG of one colour, with the given modification time. */
    public static File png(File dir, String name, int color, long modified) throws Exception {
        // Creates the directory if needed, which also turns a just-deleted path back into a
        // folder.
        dir.mkdirs();
        // 40 x 30 is large enough that pixel (5, 5), which the tests read, lies inside the image.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colour read back equals the colour written; the quality
            // value has no effect for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Asserted because the ordering and date checks rely on this exact modification time.
        assertTrue(file.setLastModified(modified));
        return file;
    }
}
