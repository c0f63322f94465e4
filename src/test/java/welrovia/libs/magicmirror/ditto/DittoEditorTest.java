/*
 * Checks the Ditto editor, which the base class opens from home's Mirror dialog with its negative
 * button. It goes through the same flows as the Echo tests, with Ditto's own fields and request
 * code, plus the mapping from mirror type to layout and the tinted copies of one layout. It also
 * tests SaveImageTask.cropToContent directly on bitmaps with known pixels, fixing how its trim
 * bounds are computed. Pictures from the crop screen arrive through the static ImageNames.bitmap.
 */
package welrovia.libs.magicmirror.ditto;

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

import welrovia.libs.save.Activities_CretionEcho;
import welrovia.libs.magicmirror.EditorTestBase;
import welrovia.libs.save.ImageNames;

/** The Ditto editor, opened from the home screen's Mirror dialog ("Ditto"). */
@RunWith(RobolectricTestRunner.class)
public class DittoEditorTest extends EditorTestBase {
    private Activities_Ditto ditto;

    @Before
    public void openDittoFromHome() {
        ditto = openFromHome(AlertDialog.BUTTON_NEGATIVE, Activities_Ditto.class);
    }

    @Test
    public void mirrorButtonShowsTheTypesAndEachTypeShowsOnlyItsLayout() {
        click(R.id.ibEchoMirror);
        assertEquals(View.VISIBLE, visibility(R.id.hscCropImage));
        // TYPES skips 16, so the loop and the layout mapping cover twenty types.
        for (int type : TYPES) {
            click(id("ibEchoMirrorType" + type));
            for (int other : TYPES)
                assertEquals("type " + type + ", layout of " + other, other == type ? View.VISIBLE : View.INVISIBLE,
                        visibility(id(layoutOf(other))));
            // Types 1-5 keep their first copy in imagef17_1..imagef21_1; the others use the layout
            // name plus "_1", e.g. type 6 gives frame1_1 and type 17 gives frame11_1.
            String firstCopy = type <= 5 ? "imagef" + (16 + type) + "_1" : layoutOf(type) + "_1";
            // Every first copy must be the same scaledBitmap instance.
            assertSame(ditto.scaledBitmap, shown(id(firstCopy)));
        }
        // type 17 (frame11): copies 2-3 tinted light blue, 4-5 light orange
        Bitmap plain = ditto.scaledBitmap, blue = shown(R.id.frame11_2), orange = shown(R.id.frame11_4);
        assertSame(blue, shown(R.id.frame11_3));
        assertSame(orange, shown(R.id.frame11_5));
        int x = plain.getWidth() / 2, y = plain.getHeight() / 2; // opaque in the demo picture
        assertTinted(plain.getPixel(x, y), blue.getPixel(x, y), 0x4FC3F7);
        assertTinted(plain.getPixel(x, y), orange.getPixel(x, y), 0xFFA726);
    }

    private static final int[] TYPES = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 17, 18, 19, 20, 21};

    /** Types 1-5 show First_17..21, 6-15 frame1..10, 17-21 frame11..15. */
    private static String layoutOf(int type) {
        // Worked: type 3 gives First_19, type 10 gives frame5, type 21 gives frame15.
        return type <= 5 ? "First_" + (16 + type) : "frame" + (type <= 15 ? type - 5 : type - 6);
    }

    /** LightingColorFilter(tint, 1): each channel times the tint's over 255, plus 1 on blue. */
    private static void assertTinted(int plain, int tinted, int tint) {
        // Alpha must pass through unchanged.
        assertEquals(plain >>> 24, tinted >>> 24);
        // Shifts 0, 8 and 16 select the blue, green and red channels.
        for (int shift = 0; shift <= 16; shift += 8) {
            // Example: a blue channel of 170 under a tint blue of 247 gives 170 * 247 / 255 = 164,
            // plus 1 is 165.
            int expected = (plain >> shift & 0xFF) * (tint >> shift & 0xFF) / 255 + (shift == 0 ? 1 : 0);
            // Clamped at 255, with 2 levels allowed for rounding.
            assertEquals(Math.min(expected, 255), tinted >> shift & 0xFF, 2);
        }
    }

    @Test
    public void backgroundButtonShowsTheBackgroundsAndEachSetsItsPicture() {
        click(R.id.ibEchoBackground);
        assertEquals(View.VISIBLE, visibility(R.id.hscEchoView));
        // Backgrounds are tried from 18 down to 1, each compared on its top-left pixel.
        for (int n = 18; n >= 1; n--) {
            click(id("ibEchoBackground" + n));
            Bitmap expected = BitmapFactory.decodeResource(ditto.getResources(), id("drawable/image_big_echo_" + n));
            assertEquals("background " + n, expected.getPixel(0, 0), shown(R.id.imgEcho1).getPixel(0, 0));
        }
    }

    @Test
    public void galleryPhotoIsRotatedAndCroppedIntoTheBackground() throws Exception {
        ViewGroup panel = (ViewGroup) ((ViewGroup) ditto.findViewById(R.id.hscEchoView)).getChildAt(0);
        // The panel's first child is reached by position, not by id.
        panel.getChildAt(0).performClick(); // "Gallery": android:onClick openGallery
        IntentForResult pick = shadowOf(ditto).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(100, pick.requestCode);

        // A 200x100 solid photo comes back as the gallery result under request code 100.
        shadowOf(ditto).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo(200, 100)));
        // Lets the photo load before the crop dialog is checked.
        idle();
        assertTrue(ditto.cropDialog.isShowing());
        assertEquals(View.GONE, ditto.cropDialog.findViewById(R.id.linearCropDialog).getVisibility());
        assertTrue(ditto.confirmCropButton.isEnabled());
        assertSame(ditto.currentBitmap, ((BitmapDrawable) ditto.cropImageView.getDrawable()).getBitmap());
        assertSize(200, 100, ditto.currentBitmap);

        ditto.rotateButton.performClick();
        // Rotating swaps the sides: 200x100 becomes 100x200.
        assertSize(100, 200, ditto.currentBitmap);

        ditto.confirmCropButton.performClick();
        assertFalse(ditto.cropDialog.isShowing());
        Bitmap background = shown(R.id.imgEcho1);
        // The confirmed background takes the crop dialog layout's laid-out size.
        assertSize(ditto.cropDialogLayout.getWidth(), ditto.cropDialogLayout.getHeight(), background);
        assertEquals(PHOTO, background.getPixel(background.getWidth() / 2, background.getHeight() / 2));
    }

    @Test
    public void ownCropBecomesTheMirroredPictureAtNinetyPercent() {
        click(R.id.ibEchoCropImage);
        IntentForResult crops = shadowOf(ditto).getNextStartedActivityForResult();
        assertEquals(Activities_CretionEcho.class.getName(), crops.intent.getComponent().getClassName());
        assertEquals("ditto", crops.intent.getStringExtra("crop_type"));
        // Ditto's request code is 1008, unlike Echo's 1009.
        assertEquals(1008, crops.requestCode);

        // Ditto reads the crop screen's picture from ImageNames.bitmap, not resultBitmap.
        ImageNames.bitmap = solid(100, 60);
        shadowOf(ditto).receiveResult(crops.intent, Activity.RESULT_OK, new Intent());
        // Ninety percent of 100x60 is 90x54, with (45, 27) at the centre.
        assertSize(90, 54, ditto.scaledBitmap);
        assertEquals(PHOTO, ditto.scaledBitmap.getPixel(45, 27));
        assertSame(ditto.scaledBitmap, shown(R.id.imagef17_1));
    }

    @Test
    public void onActivityResultIgnoresOtherCodesCancelledPicksAndMissingData() {
        Bitmap before = ditto.scaledBitmap;
        ditto.onActivityResult(100, Activity.RESULT_CANCELED, new Intent().setData(Uri.parse("file:///x.png")));
        // A cancelled pick must not create the crop dialog.
        assertNull(ditto.cropDialog);
        ImageNames.bitmap = solid(50, 50);
        // Missing data, Echo's code 1009 and an empty ImageNames.bitmap must each leave
        // scaledBitmap untouched.
        ditto.onActivityResult(1008, Activity.RESULT_OK, null);
        ditto.onActivityResult(1009, Activity.RESULT_OK, new Intent());
        ImageNames.bitmap = null;
        ditto.onActivityResult(1008, Activity.RESULT_OK, new Intent());
        assertSame(before, ditto.scaledBitmap);
    }

    @Test
    public void flipMirrorsTheCopiesAndHelpHidesItself() {
        Bitmap before = ditto.scaledBitmap;
        click(R.id.ibEchoFlip);
        Bitmap after = ditto.scaledBitmap;
        // A symmetric demo picture would let the mirror check pass without a flip.
        assertFalse("the picture must not be symmetric", after.sameAs(before));
        // Each pixel at x must equal the old one at w - 1 - x on the same row.
        for (int y = 0, w = after.getWidth(); y < after.getHeight(); y++)
            for (int x = 0; x < w; x++)
                assertEquals(before.getPixel(w - 1 - x, y), after.getPixel(x, y));
        assertSame(after, shown(R.id.imagef17_1));

        click(R.id.ibEchoHelp);
        assertEquals(View.INVISIBLE, visibility(R.id.ibEchoHelp));
    }

    @Test
    public void pinchZoomsTheEffectAndADragThenMovesIt() {
        View effect = ditto.findViewById(R.id.relativeEcho2);
        pinchMoves();
        // Pointer index 1, the second finger, lifts first, at the positions pinchMoves ended on.
        fingers(50, ACTION_POINTER_UP | (1 << ACTION_POINTER_INDEX_SHIFT), 200, 1000);
        fingers(60, ACTION_UP, 200); // the second finger lifted first
        assertTrue(ditto.zoomScale > 1f);
        assertEquals(ditto.zoomScale, effect.getScaleX(), 0f);
        assertEquals(ditto.zoomScale, effect.getScaleY(), 0f);

        touch(ACTION_DOWN, 100, 100);
        touch(ACTION_MOVE, 130, 160);
        // The drag from (100, 100) to (130, 160) moves the zoomed effect by (30, 60).
        assertEquals(30f, effect.getTranslationX(), 0f);
        assertEquals(60f, effect.getTranslationY(), 0f);
    }

    @Test
    public void touchRulesNoPanUnzoomedAndPointerUpClearsTheFlags() {
        View effect = ditto.findViewById(R.id.relativeEcho2);
        touch(ACTION_DOWN, 100, 100);
        touch(ACTION_MOVE, 150, 170);
        // Without a zoom a drag moves nothing.
        assertEquals(0f, effect.getTranslationX(), 0f);

        pinchMoves();
        assertTrue(ditto.isZoomMode);
        assertEquals(0f, effect.getTranslationX(), 0f);
        // No index bits, so the first finger lifts; both flags must then clear.
        fingers(50, ACTION_POINTER_UP, 200, 1000); // the first finger lifts
        assertFalse(ditto.isZoomMode);
        assertFalse(ditto.isDragging);
    }

    @Test
    public void saveWritesTheEffectTrimmedToItsContentAndOpensTheShareScreen() {
        // Removing the background leaves empty margins for the trim to remove.
        ditto.echoImage1.setImageDrawable(null); // without a background the trim shows
        Bitmap captured = ditto.captureEchoLayout();
        Bitmap content = SaveImageTask.cropToContent(captured);
        assertTrue(content.getWidth() < captured.getWidth() || content.getHeight() < captured.getHeight());

        click(R.id.ibEchoSave);
        // Runs the save task's result on the main looper before anything is checked.
        idle();
        File saved = new File(Environment.getExternalStorageDirectory(),
                "DCIM/Mirror Photo/saved/" + ImageNames.fileName + ".png");
        assertTrue(saved.isFile());
        assertEquals(saved.getAbsolutePath(), new File(ImageNames.filePath).getAbsolutePath());
        // The saved PNG must have the trimmed size.
        assertSize(content.getWidth(), content.getHeight(), BitmapFactory.decodeFile(ImageNames.filePath));
        assertFalse(ditto.progressDialog.isShowing());
        assertEquals(Activities_ShareImage.class.getName(),
                shadowOf(ditto).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cropToContentKeepsInclusiveBoundsAndReturnsAnEmptyBitmapAsIs() {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A fully transparent bitmap has no content and comes back as the same instance.
        assertSame(b, SaveImageTask.cropToContent(b));

        b.setPixel(10, 5, 0xFFFF0000);
        // Half-transparent pixels count as content too.
        b.setPixel(19, 7, 0x800000FF);
        Bitmap inner = SaveImageTask.cropToContent(b);
        // Bounds are inclusive: x 10..19 gives width 10, y 5..7 gives height 3.
        assertSize(10, 3, inner);
        assertEquals(0xFFFF0000, inner.getPixel(0, 0));
        // Compared with what the source bitmap stores, since a half-transparent pixel may not read
        // back exactly as written.
        assertEquals(b.getPixel(19, 7), inner.getPixel(9, 2));

        b.setPixel(0, 0, 0xFF00FF00);
        b.setPixel(39, 29, 0xFF00FF00);
        // Content in opposite corners keeps the full 40x30.
        assertSize(40, 30, SaveImageTask.cropToContent(b));
    }
}
