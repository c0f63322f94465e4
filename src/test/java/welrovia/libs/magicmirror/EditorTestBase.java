/*
 * Shared groundwork for the Echo and Ditto editor tests: openFromHome clicks through home and the
 * Mirror dialog, builds the chosen editor from the Intent home started and remembers it. The
 * touch, click and view helpers all act on that remembered editor, so openFromHome must run before
 * any of them. Static ImageNames fields are cleared when an editor opens and after each test, and
 * AsyncTasks run on the calling thread so that idle() completes them.
 */
package welrovia.libs.magicmirror;

import static android.view.MotionEvent.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.InputDevice;
import android.widget.ImageView;

import com.DrateVia.EchoMirrorStyle.CrazyMirror.Activities_Slash;
import com.DrateVia.EchoMirrorStyle.CrazyMirror.R;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import welrovia.libs.save.ImageNames;

/** What the Echo and Ditto editor tests share: opening an editor from home, touches, test pictures. */
public abstract class EditorTestBase {
    /**
     * Opaque colour of every test picture, so any of its pixels can be checked against it.
     */
    protected static final int PHOTO = 0xFF2266AA;
    /**
     * Set by openFromHome; the helpers below use it, so calling them before an editor is opened
     * throws.
     */
    private Activity editor;

    /** Home, Mirror, then the dialog's button for the editor; the editor is laid out and shown. */
    protected <T extends Activity> T openFromHome(int dialogButton, Class<T> editorClass) {
        clearShared();
        // Runs AsyncTask background work at once on the calling thread, so a later idle()
        // completes the whole task.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // results still pass the main looper
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activities_Slash home = Robolectric.buildActivity(Activities_Slash.class).setup().get();
        home.findViewById(R.id.slashBtnMirror).performClick();
        // The button chooses the editor: positive opens Echo and negative opens Ditto in the
        // subclasses.
        ShadowAlertDialog.getLatestAlertDialog().getButton(dialogButton).performClick();
        idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(editorClass.getName(), started.getComponent().getClassName());
        // visible() attaches the views so they are measured and laid out, which layout sizes and
        // captures in the tests rely on.
        T opened = Robolectric.buildActivity(editorClass, started).setup().visible().get();
        idle();
        editor = opened;
        return opened;
    }

    @After
    public void clearShared() {
        // Static fields outlive a single test, so they are reset both when an editor opens and
        // after each test.
        ImageNames.resultBitmap = ImageNames.bitmap = null;
        ImageNames.fileName = ImageNames.filePath = null;
    }

    /** Two fingers go down 200 px apart and spread to 800 px. */
    protected void pinchMoves() {
        // Traced: fingers start at x 500 and 700 (200 apart), then step to 400/800, 300/900 and
        // 200/1000 (800 apart) at times 20, 30 and 40.
        fingers(0, ACTION_DOWN, 500);
        fingers(10, ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT), 500, 700);
        for (int s = 1; s <= 3; s++)
            fingers(10 + 10 * s, ACTION_MOVE, 500 - 100 * s, 700 + 100 * s);
    }

    /**
     * Pointer ids run 0..n-1 and every y is 600, so the fingers differ only along x; the event
     * goes straight to the activity's onTouchEvent, not through the view tree.
     */
    protected void fingers(long t, int action, float... xs) {
        PointerProperties[] p = new PointerProperties[xs.length];
        PointerCoords[] c = new PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            p[i] = new PointerProperties();
            p[i].id = i;
            c[i] = new PointerCoords();
            c[i].x = xs[i];
            c[i].y = 600;
        }
        // Down time 0 and event time t; a pointer index, when needed, is carried in the action's
        // bits.
        editor.onTouchEvent(obtain(0, t, action, xs.length, p, c, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    protected void touch(int action, float x, float y) {
        // A one-pointer event with down time 100 and event time 200.
        editor.onTouchEvent(obtain(100, 200, action, x, y, 0));
    }

    protected void click(int viewId) {
        editor.findViewById(viewId).performClick();
    }

    protected int visibility(int viewId) {
        return editor.findViewById(viewId).getVisibility();
    }

    protected Bitmap shown(int viewId) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(viewId)).getDrawable()).getBitmap();
    }

    protected int id(String name) {
        // getIdentifier returns 0 when no such resource exists.
        return editor.getResources().getIdentifier(name, "id", editor.getPackageName());
    }

    protected static void assertSize(int w, int h, Bitmap b) {
        // Compared as "WxH" text, so a failure shows both sizes at once.
        assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
    }

    protected static Bitmap solid(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(PHOTO);
        return b;
    }

    protected static Uri photo(int w, int h) throws Exception {
        // Writes a solid PNG to a temp file removed when the JVM exits and returns its file URI as
        // a gallery result.
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            solid(w, h).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    protected static void idle() {
        // Runs every task queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
