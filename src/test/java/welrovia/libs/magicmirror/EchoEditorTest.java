/*
 * Checks the Echo editor, which the base class opens from home's Mirror dialog before every test.
 * It covers choosing mirror types and backgrounds, loading a gallery photo through the crop
 * dialog, taking a cropped picture back from the crop screen, flipping, pinch and drag touches,
 * and saving. Most checks read the editor's views and its exposed fields (mirrorBitmap, zoomScale,
 * panLocked and others) right after simulated clicks and touches. Pictures returned from the crop
 * screen travel through static ImageNames fields, not through the result Intent.
 */
package welrovia.libs.magicmirror;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.DrateVia.EchoMirrorStyle.CrazyMirror.Activities_ShareImage;
import com.DrateVia.EchoMirrorStyle.CrazyMirror.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;

import welrovia.libs.magicmirror.ditto.SaveImageTask;
import welrovia.libs.save.Activities_CretionEcho;
import welrovia.libs.save.ImageNames;

/** The Echo editor, opened from the home screen's Mirror dialog ("Echo"). */
@RunWith(RobolectricTestRunner.class)
public class EchoEditorTest extends EditorTestBase {
    private Activities_Echo echo;

    @Before
    public void openEchoFromHome() {
        // The positive button of home's Mirror dialog opens the Echo editor.
        echo = openFromHome(AlertDialog.BUTTON_POSITIVE, Activities_Echo.class);
    }

    @Test
    public void mirrorButtonShowsTheTypesAndEachTypeShowsOnlyItsLayout() {
        click(R.id.ibEchoMirror);
        assertEquals(View.VISIBLE, visibility(R.id.hscCropImage));
        for (int type = 1; type <= 12; type++) {
            // Numbered views are resolved by name at runtime, since the loop builds their names.
            click(id("ibEchoMirrorType" + type));
            for (int n = 1; n <= 12; n++)
                assertEquals("type " + type + ", layout " + n, n == type ? View.VISIBLE : View.INVISIBLE,
                        visibility(id("relativeEchoView" + n)));
            // The first copy of the chosen layout must show the very mirrorBitmap instance, not a
            // copy.
            assertSame(echo.mirrorBitmap, shown(id("imageViewEchoView" + type + "_1")));
        }
    }

    @Test
    public void backgroundButtonShowsTheBackgroundsAndEachSetsItsPicture() {
        click(R.id.ibEchoBackground);
        assertEquals(View.VISIBLE, visibility(R.id.hscEchoView));
        for (int n = 18; n >= 1; n--) {
            // Backgrounds are tried from 18 down to 1.
            click(id("ibEchoBackground" + n));
            // getIdentifier also accepts a "type/name" form, so this finds the drawable even
            // though id() passes "id" as the default type.
            Bitmap expected = BitmapFactory.decodeResource(echo.getResources(), id("drawable/image_big_echo_" + n));
            // Only the top-left pixel is compared, against the same drawable decoded directly from
            // resources.
            assertEquals("background " + n, expected.getPixel(0, 0), shown(R.id.imgEcho1).getPixel(0, 0));
        }
    }

    @Test
    public void galleryPhotoIsRotatedAndCroppedIntoTheBackground() throws Exception {
        ViewGroup panel = (ViewGroup) ((ViewGroup) echo.findViewById(R.id.hscEchoView)).getChildAt(0);
        // The first child of the panel inside the background scroller is reached by position, not
        // by id.
        panel.getChildAt(0).performClick(); // "Gallery": android:onClick openGallery
        IntentForResult pick = shadowOf(echo).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(100, pick.requestCode);

        // Returns a 200x100 solid picture as the gallery result, under request code 100.
        shadowOf(echo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo(200, 100)));
        // Lets the photo load and the crop dialog appear before anything is checked.
        idle();
        assertTrue(echo.cropDialog.isShowing());
        // The dialog opens with linearCropDialog hidden and the confirm button already enabled.
        assertEquals(View.GONE, echo.cropDialog.findViewById(R.id.linearCropDialog).getVisibility());
        assertTrue(echo.cropConfirmButton.isEnabled());
        assertSame(echo.cachedBitmap, ((BitmapDrawable) echo.cropImageView.getDrawable()).getBitmap());
        assertSize(200, 100, echo.cachedBitmap);

        // Rotating swaps width and height: 200x100 becomes 100x200.
        echo.cropRotateButton.performClick();
        assertSize(100, 200, echo.cachedBitmap);

        echo.cropConfirmButton.performClick();
        assertFalse(echo.cropDialog.isShowing());
        Bitmap background = shown(R.id.imgEcho1);
        // The confirmed background is sized to the crop layout as laid out, and its centre keeps
        // the photo's colour.
        assertSize(echo.cropLayout.getWidth(), echo.cropLayout.getHeight(), background);
        assertEquals(PHOTO, background.getPixel(background.getWidth() / 2, background.getHeight() / 2));
    }

    @Test
    public void ownCropBecomesTheMirroredPictureAtNinetyPercent() {
        click(R.id.ibEchoCropImage);
        IntentForResult crops = shadowOf(echo).getNextStartedActivityForResult();
        assertEquals(Activities_CretionEcho.class.getName(), crops.intent.getComponent().getClassName());
        assertEquals("echo", crops.intent.getStringExtra("crop_type"));
        // 1009 is Echo's request code; Ditto uses 1008.
        assertEquals(1009, crops.requestCode);

        // The crop screen's picture is read from static ImageNames.resultBitmap, so the result
        // Intent can be empty.
        ImageNames.resultBitmap = solid(100, 60);
        shadowOf(echo).receiveResult(crops.intent, Activity.RESULT_OK, new Intent());
        // Scaled to ninety percent: 100x60 becomes 90x54, with (45, 27) at the centre.
        assertSize(90, 54, echo.mirrorBitmap);
        assertEquals(PHOTO, echo.mirrorBitmap.getPixel(45, 27));
        assertSame(echo.mirrorBitmap, shown(R.id.imageViewEchoView1_1));
        // The other copies are sized the same, as view 9_4 shows.
        assertSize(90, 54, shown(R.id.imageViewEchoView9_4));
    }

    @Test
    public void onActivityResultIgnoresOtherCodesCancelledPicksAndMissingData() {
        Bitmap before = echo.mirrorBitmap;
        // A cancelled gallery pick must not create a crop dialog at all, so the field stays null.
        echo.onActivityResult(100, Activity.RESULT_CANCELED, new Intent().setData(Uri.parse("file:///x.png")));
        assertNull(echo.cropDialog);
        ImageNames.resultBitmap = solid(50, 50);
        // Each call below lacks one thing: data, the right code (1008 is Ditto's), or a picture in
        // resultBitmap; none may replace mirrorBitmap.
        echo.onActivityResult(1009, Activity.RESULT_OK, null);
        echo.onActivityResult(1008, Activity.RESULT_OK, new Intent());
        ImageNames.resultBitmap = null;
        echo.onActivityResult(1009, Activity.RESULT_OK, new Intent());
        assertSame(before, echo.mirrorBitmap);
    }

    @Test
    public void flipMirrorsTheCopiesAndHelpHidesItself() {
        Bitmap before = echo.mirrorBitmap;
        click(R.id.ibEchoFlip);
        Bitmap after = echo.mirrorBitmap;
        // A symmetric picture would make the pixel check below pass without any flip.
        assertFalse("the picture must not be symmetric", after.sameAs(before));
        // Horizontal mirror: for a width of 90, the pixel at x = 0 must equal the old one at x =
        // 89.
        for (int y = 0, w = after.getWidth(); y < after.getHeight(); y++)
            for (int x = 0; x < w; x++)
                assertEquals(before.getPixel(w - 1 - x, y), after.getPixel(x, y));
        assertSame(after, shown(R.id.imageViewEchoView1_1));
        // The flipped copies in 9_4 keep the picture as it was before the flip.
        assertSame(echo.flippedBitmap, shown(R.id.imageViewEchoView9_4));
        assertTrue(echo.flippedBitmap.sameAs(before));

        click(R.id.ibEchoHelp);
        assertEquals(View.INVISIBLE, visibility(R.id.ibEchoHelp));
    }

    @Test
    public void pinchZoomsTheEffectAndADragThenMovesIt() {
        View effect = echo.findViewById(R.id.relativeEcho2);
        pinchMoves();
        // Lifts pointer index 1, the second finger, at x 200 and 1000, where pinchMoves left the
        // fingers.
        fingers(50, ACTION_POINTER_UP | (1 << ACTION_POINTER_INDEX_SHIFT), 200, 1000);
        fingers(60, ACTION_UP, 200); // the second finger lifted first
        assertTrue(echo.zoomScale > 1f);
        // The zoom is applied as both scales of the effect layout.
        assertEquals(echo.zoomScale, effect.getScaleX(), 0f);
        assertEquals(echo.zoomScale, effect.getScaleY(), 0f);

        touch(ACTION_DOWN, 100, 100);
        touch(ACTION_MOVE, 130, 160);
        // A one-finger drag from (100, 100) to (130, 160) moves the zoomed effect by exactly (30,
        // 60).
        assertEquals(30f, effect.getTranslationX(), 0f);
        assertEquals(60f, effect.getTranslationY(), 0f);

        pinchMoves(); // a pinch while zoomed moves nothing
        assertEquals(30f, effect.getTranslationX(), 0f);
        assertEquals(60f, effect.getTranslationY(), 0f);
    }

    @Test
    public void opensWhenTheTempPictureCannotBeWritten() {
        // The editor opened in setUp left a file here, so delete must succeed; a directory of the
        // same name then makes writing the temp picture fail on the next opening.
        File temp = new File(Environment.getExternalStorageDirectory(), "dcim/Temp/abc.png");
        assertTrue(temp.delete() && temp.mkdir());
        echo = openFromHome(AlertDialog.BUTTON_POSITIVE, Activities_Echo.class);
        // The editor must still open and show its picture when that write fails.
        assertSame(echo.mirrorBitmap, shown(R.id.imageViewEchoView1_1));
    }

    @Test
    public void touchRulesNoPanUnzoomedAndPointerUpClearsTheFlags() {
        View effect = echo.findViewById(R.id.relativeEcho2);
        touch(ACTION_DOWN, 100, 100);
        touch(ACTION_MOVE, 150, 170);
        // Without a zoom a drag moves nothing.
        assertEquals(0f, effect.getTranslationX(), 0f);

        pinchMoves();
        assertTrue(echo.panLocked);
        assertEquals(0f, effect.getTranslationX(), 0f);
        // No pointer-index bits, so index 0, the first finger, lifts; both touch flags must clear.
        fingers(50, ACTION_POINTER_UP, 200, 1000); // the first finger lifts
        assertFalse(echo.panLocked);
        assertFalse(echo.multiTouch);
    }

    @Test
    public void saveWritesTheEffectTrimmedToItsContentAndOpensTheShareScreen() {
        // With no background, the captured effect has empty margins that cropToContent can trim.
        echo.bigEchoImage.setImageDrawable(null); // without a background the trim shows
        Bitmap captured = echo.captureEchoBitmap();
        Bitmap content = SaveImageTask.cropToContent(captured);
        assertTrue(content.getWidth() < captured.getWidth() || content.getHeight() < captured.getHeight());

        click(R.id.ibEchoSave);
        // Lets the save task's result run on the main looper before its effects are checked.
        idle();
        File saved = new File(Environment.getExternalStorageDirectory(),
                "DCIM/Mirror Photo/saved/" + ImageNames.fileName + ".png");
        assertTrue(saved.isFile());
        assertEquals(saved.getAbsolutePath(), new File(ImageNames.filePath).getAbsolutePath());
        // The saved PNG must have the trimmed size, not the captured one.
        assertSize(content.getWidth(), content.getHeight(), BitmapFactory.decodeFile(ImageNames.filePath));
        assertFalse(echo.progressDialog.isShowing());
        assertEquals(Activities_ShareImage.class.getName(),
                shadowOf(echo).getNextStartedActivity().getComponent().getClassName());
    }
}
