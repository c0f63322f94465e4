/*
 * Drives the saved-pictures flow end to end under Robolectric: home's Saved button opens the list,
 * a tapped cell opens the share/delete screen, and its Share button opens the share screen. Each
 * next activity is built by hand from the Intent the previous one started. Test pictures are
 * written into the app's DCIM saved folder, and the static ImageNames.filePath carries the chosen
 * file from screen to screen, so setUp and tearDown clear it. WhatsApp and the store become
 * reachable only when a test registers a ResolveInfo for them with the shadow package manager.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welrovia.libs.save.CreationListsTest.png;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import welrovia.libs.save.Activities_CreationSave;
import welrovia.libs.save.ImageNames;

/** The saved list (home's Saved button), its share/delete screen and the share screen. */
@RunWith(RobolectricTestRunner.class)
public class SavedShareDeleteTest {
    /**
     * Base time in milliseconds handed to png for each test picture; later pictures add 60_000 or
     * 120_000 to it.
     */
    private static final long T = 1_700_000_000_000L;
    private Application app;
    /**
     * The app's saved folder on Robolectric's external storage, DCIM/<app name>/saved, where the
     * test pictures are written.
     */
    private File saved;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its roots in a static cache for the process, while Robolectric gives
        // each test its own external storage folder: forget the roots an earlier test cached.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With this on, startActivity throws ActivityNotFoundException for an Intent no registered
        // activity resolves, which is how the WhatsApp and store cases fail until a ResolveInfo is
        // added.
        shadowOf(app).checkActivities(true);
        saved = new File(Environment.getExternalStorageDirectory(),
                "DCIM/" + app.getString(R.string.app_name) + "/saved");
        // Static, so it is cleared here and in tearDown and no test starts with a path an earlier
        // one set.
        ImageNames.filePath = null;
    }

    @After
    public void tearDown() {
        ImageNames.filePath = null;
    }

    @Test
    public void savedListFromHomeOpensNewestAndDeletesOnlyWhenConfirmed() throws Exception {
        // The grid is expected to list only the two .png files; the .jpg is left out although it
        // has the latest time, and b_new.png, the later of the two, is expected at position 0.
        File old = png(saved, "a_old.png", Color.RED, T);
        File newest = png(saved, "b_new.png", Color.BLUE, T + 60_000);
        png(saved, "c_newer.jpg", Color.GREEN, T + 120_000);

        Activity home = Robolectric.buildActivity(Activities_Slash.class).setup().get();
        home.findViewById(R.id.slashBtnSaved).performClick();
        assertFalse(home.isFinishing());
        // The controller is kept so the list can be paused and resumed after the delete.
        ActivityController<Activities_CreationSave> listController = Robolectric.buildActivity(
                Activities_CreationSave.class, shadowOf(home).getNextStartedActivity()).setup();
        GridView grid = listController.get().findViewById(R.id.gvCropImage);
        assertEquals(2, grid.getAdapter().getCount());

        // The cast checks that tapping a cell opens the share/delete screen and not some other
        // activity.
        Activities_ShareDelete screen = (Activities_ShareDelete) start(tap(grid, 0));
        assertEquals(newest.getAbsolutePath(), ImageNames.filePath);
        // A blue pixel shows the screen displays the tapped file's picture, not just its path.
        assertEquals(Color.BLUE, shown(screen, R.id.shareDeleteImageView).getPixel(5, 5));

        // Cancelling must leave both the file and the screen in place.
        answerDelete(screen, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newest.exists());
        assertFalse(screen.isFinishing());

        // Confirming deletes only the shown file, toasts, and closes the screen.
        answerDelete(screen, DialogInterface.BUTTON_POSITIVE);
        assertFalse(newest.exists());
        assertTrue(old.exists());
        assertEquals("Creation deleted.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        // After pause and resume the test expects the list to be rebuilt from the folder, so the
        // deleted file drops out and position 0 now passes the old file's path as the "imgPath"
        // extra.
        listController.pause().resume();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(old.getAbsolutePath(), tap(grid, 0).getStringExtra("imgPath"));
    }

    @Test
    public void shareScreenSendsSavedPictureToWhatsApp() throws Exception {
        File picture = png(saved, "shared.png", Color.GREEN, T);
        installWhatsApp();

        Activity home = Robolectric.buildActivity(Activities_Slash.class).setup().get();
        home.findViewById(R.id.slashBtnSaved).performClick();
        Activity list = start(shadowOf(home).getNextStartedActivity());
        // Position 0 is the only picture in the folder.
        Activity shareDelete = start(tap(list.findViewById(R.id.gvCropImage), 0));
        shareDelete.findViewById(R.id.shareDeleteBtnShare).performClick();
        Activity share = start(shadowOf(shareDelete).getNextStartedActivity());
        assertEquals(Activities_ShareImage.class, share.getClass());
        assertEquals(Color.GREEN, shown(share, R.id.shareImageView).getPixel(5, 5));

        share.findViewById(R.id.shareBtnWhatsApp).performClick();

        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("image/*", sent.getType());
        // A content URI from the app's FileProvider, with authority "<package>.fileprovider", not
        // a file URI.
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(app.getPackageName() + ".fileprovider", stream.getAuthority());
        // Reading the URI back through the content resolver must give the saved file's exact
        // bytes, which shows the URI maps to that file.
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), readAll(in));
        }
        // No toast means the share went through without the failure path.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatsAppShareFailsWithRetryToast() throws Exception {
        // WhatsApp is not installed.
        ImageNames.filePath = png(saved, "shared.png", Color.GREEN, T).getAbsolutePath();
        Activity share = Robolectric.buildActivity(Activities_ShareImage.class).setup().get();
        share.findViewById(R.id.shareBtnWhatsApp).performClick();
        assertEquals("Please try again...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());

        // The picture lies outside the FileProvider's paths.
        ShadowToast.reset();
        installWhatsApp();
        // The app's private files folder is not among the FileProvider's paths, so no content URI
        // can be made for this file even with WhatsApp registered.
        ImageNames.filePath = png(app.getFilesDir(), "private.png", Color.GREEN, T).getAbsolutePath();
        share = Robolectric.buildActivity(Activities_ShareImage.class).setup().get();
        share.findViewById(R.id.shareBtnWhatsApp).performClick();
        assertEquals("Please try again...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void rateOpensStorePageOrToastsWhenNothingCanOpenIt() {
        Activity share = Robolectric.buildActivity(Activities_ShareImage.class).setup().get();
        share.findViewById(R.id.shareBtnRate).performClick();
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals("You don't have Google Play installed OR Internet connection",
                ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // Registers a handler for the exact VIEW Intent the Rate button builds, so the same screen
        // now opens the store page instead of toasting.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(ImageNames.playStoreUrl));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, resolveInfo("com.android.vending"));
        share.findViewById(R.id.shareBtnRate).performClick();
        Intent opened = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(ImageNames.playStoreUrl, opened.getDataString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private void installWhatsApp() {
        // Must match the SEND Intent the share screen sends (action, type and package, as checked
        // in the WhatsApp test) for the shadow package manager to resolve it.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").setPackage("com.whatsapp");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, resolveInfo("com.whatsapp"));
    }

    /**
     * A minimal ResolveInfo: only the package and an activity name made from it are filled in.
     */
    private static ResolveInfo resolveInfo(String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        return info;
    }

    /**
     * Presses Delete, then the given button of the newest dialog; the dialog is the support
     * AlertDialog, so the cast fails if the screen shows another kind.
     */
    private static void answerDelete(Activity screen, int button) {
        screen.findViewById(R.id.shareDeleteBtnDelete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Runs what the button click posted to the main looper before the dialog's state is
        // checked.
        idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Returns the bitmap an ImageView shows; the cast fails if its drawable is not a
     * BitmapDrawable.
     */
    private static Bitmap shown(Activity activity, int imageViewId) {
        ImageView view = activity.findViewById(imageViewId);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Taps a grid cell and returns the Intent its activity then started. */
    private static Intent tap(GridView grid, int position) {
        // The first idle lets the grid lay out its cells so getChildAt(position) returns a view.
        idle();
        grid.performItemClick(grid.getChildAt(position), position, grid.getAdapter().getItemId(position));
        // The second idle runs work the click posted before the started Intent is read.
        idle();
        return shadowOf((Activity) grid.getContext()).getNextStartedActivity();
    }

    /**
     * Needs an Intent with an explicit component, since the class to build is looked up from its
     * class name.
     */
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
