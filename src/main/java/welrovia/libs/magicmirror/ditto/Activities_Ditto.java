/*
 * Runs a mirror-photo editing screen. A picture is scaled to 90 percent, mirrored, and copied into
 * many preview slots spread over frame layouts, and selectBgs keeps one of those layouts visible.
 * onCreate binds the views, builds the bitmaps from a demo image and gives each toolbar button its
 * own listener class. A gallery pick goes through onActivityResult into a crop dialog, and a
 * result with code 1008 takes a new bitmap from ImageNames and rebuilds the same chain. Touch
 * input pans echoLayout through shared zoom fields, saveBitmap writes PNG files under DCIM, and an
 * interstitial ad is requested at start.
 */
package welrovia.libs.magicmirror.ditto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.DrateVia.EchoMirrorStyle.CrazyMirror.R;
import com.DrateVia.EchoMirrorStyle.CrazyMirror.Views_TouchImageViews;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import welrovia.libs.save.ImageNames;
import welrovia.libs.save.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * NewApi lint is silenced for the whole class because the zoom helpers call View.setPivotX,
 * setScaleX and setTranslationX, which were added in API level 11. The helper methods repeat the
 * same annotation on themselves.
 */
@SuppressLint("NewApi")
public class Activities_Ditto extends Activity implements View.OnClickListener {

	/**
	 * ImageViews for the preview frames, named by frame number and slot. bindFrameViews must
	 * assign every one of them before setPreviewBitmaps runs, or the first setImageBitmap on a
	 * still-null field throws NullPointerException.
	 */
	private ImageView frame10Image1, frame11Image1, frame11Image2,
			frame4Image2, frame4Image3, frame5Image1, frame5Image2,
			frame5Image3, frame5Image4, frame6Image1, frame6Image2,
			frame6Image3, frame7Image1, frame7Image2, frame7Image3,
			frame7Image4, frame8Image1, frame8Image2, frame8Image3,
			frame8Image4, frame8Image5, frame9Image1, frame3Image2,
			frame3Image3, frame3Image1, frame10Image2, frame2Image1,
			frame2Image2, frame2Image3, frame1Image1, frame1Image2,
			frame1Image3, frame1Image4;

	/**
	 * More frame slots, with frame4Image1 grouped here alongside frames 11 to 15. All of them are
	 * bound by bindFrameViews and filled by setPreviewBitmaps. frame11Image2 to frame11Image5 end
	 * up holding tinted copies rather than the plain bitmap.
	 */
	private ImageView frame11Image3, frame11Image4, frame11Image5,
			frame12Image1, frame12Image2, frame12Image3, frame12Image4,
			frame12Image5, frame13Image1, frame13Image2, frame4Image1,
	
	frame14Image1, frame14Image2, frame14Image3, frame14Image4,
			frame14Image5, frame15Image1, frame15Image2, frame15Image3;
	/**
	 * Container layouts for frames 1 to 13; frame14Layout and frame15Layout are declared further
	 * down. Every case of selectBgs leaves exactly one of these, or one of the First_17 to
	 * First_21 layouts, visible.
	 */
	RelativeLayout frame2Layout, frame10Layout, frame3Layout, frame4Layout,
			frame5Layout, frame6Layout, frame7Layout, frame8Layout,
			frame9Layout, frame1Layout, frame11Layout, frame12Layout,
			frame13Layout;

    /**
     * Scroll strip that onCreate hides as soon as it is bound; this class only ever sets it to
     * INVISIBLE.
     */
    HorizontalScrollView echoScroll;

    // Get screen width and height
    int screenWidth,screenHeight;


    /**
     * Eighteen background choices, spread over this declaration and the next four. Each one is
     * registered with this activity as its click listener, and onClick hands the click to
     * SetBackground, which swaps the large echo image.
     */
    private ImageButton backgroundOption1, backgroundOption2, backgroundOption3;
    private ImageButton backgroundOption4,backgroundOption5,backgroundOption6;
    private ImageButton backgroundOption7,backgroundOption8,backgroundOption9;
    private ImageButton backgroundOption10,backgroundOption11,backgroundOption12;
    private ImageButton backgroundOption13,backgroundOption14,backgroundOption15,backgroundOption16,backgroundOption17,backgroundOption18;



    /**
     * Preferences file named myshare, opened in onCreate in private mode so only this app can read
     * it.
     */
    private SharedPreferences sharedPrefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * Single interstitial kept for the activity's life. It is created in onCreate before the first
     * loadInterstitial call, which reads it without a null check. showInterstitial checks it for
     * null first.
     */
    private InterstitialAd adInterstitial;

	/**
	 * Slots of frames 18 to 21, filled like the others by setPreviewBitmaps. The frames hold 7, 8,
	 * 6 and 5 slots respectively.
	 */
	private ImageView frame18Image1, frame18Image2, frame18Image3,
			frame18Image4, frame18Image5, frame18Image6, frame18Image7,
			frame19Image1, frame19Image2, frame19Image3, frame19Image4,
			frame19Image5, frame19Image6, frame19Image7, frame19Image8,
			frame20Image1, frame20Image2, frame20Image3, frame20Image4,
			frame20Image5, frame20Image6,
			frame21Image1, frame21Image2, frame21Image3, frame21Image4,
			frame21Image5;
    /**
     * Large background image behind the echo frames. bindFrameViews starts it on image_big_echo_1,
     * and SetBackground replaces its drawable afterwards.
     */
    ImageView echoImage1;
    /**
     * Six slots of frame 17, bound from the imagef17 ids and filled with the plain scaled bitmap.
     */
    private ImageView frame17Image1, frame17Image2, frame17Image3,
            frame17Image4, frame17Image5, frame17Image6;
    /**
     * sourceBitmap is the full picture, scaledBitmap is its 90 percent copy shown in every preview
     * slot, and mirroredBitmap is the left-right flip of scaledBitmap. onCreate and the 1008
     * branch of onActivityResult rebuild them in that order, because each one is derived from the
     * one before it.
     */
    Bitmap sourceBitmap, scaledBitmap, mirroredBitmap;

    // bitmap width
    int bitmapWidth;
    /**
     * Height of sourceBitmap, read together with bitmapWidth right after sourceBitmap is replaced.
     * createDownscaledBitmap sizes its output from these two fields rather than from the bitmap,
     * so they must be refreshed first.
     */
    int bitmapHeight;

    /**
     * Crop dialog state. Each call to showCropDialog builds a new Dialog and looks up these views
     * again, replacing any earlier references.
     */
    Dialog cropDialog;
    RelativeLayout cropDialogLayout;
    Views_TouchImageViews cropImageView;
    Bitmap currentBitmap;

    /**
     * Toolbar buttons. onCreate wires each one to its own listener class, and every listener
     * receives this activity.
     */
    private ImageView saveButton, backgroundButton, flipButton, mirrorButton,
            cropToolButton;
    /**
     * Image picked from the gallery. onActivityResult stores it just before calling
     * showCropDialog.
     */
    Uri selectedImageUri;

    /**
     * Layout that pinch zoom and panning transform. setPivot, applyScale and applyTranslation all
     * act on this view only.
     */
    RelativeLayout echoLayout;
    RelativeLayout frame15Layout,frame14Layout;
    /**
     * Containers for the First_17 to First_21 layouts. bindFrameViews shows only first17Layout at
     * start, which matches the first case of selectBgs.
     */
    RelativeLayout first17Layout,first18Layout,first19Layout,first20Layout,first21Layout;

    /**
     * Crop dialog buttons. showCropDialog disables both before it shows the dialog, and nothing in
     * that method enables them again.
     */
    Button confirmCropButton,rotateButton;

    LoadingDialog progressDialog;
    /**
     * Second scroll strip, also hidden in onCreate right after it is found.
     */
    HorizontalScrollView cropScroll;
    /**
     * Starts a SaveImageTask with this activity as both of its first two arguments and the bitmap
     * as the third. execute takes no parameters here, so the task must get everything it needs
     * through its constructor.
     */
    final void saveBitmapAsync(Bitmap bm) {
        new SaveImageTask(Activities_Ditto.this, Activities_Ditto.this, bm)
                .execute();
    }

    /**
     * Writes toSaveBitmap as a PNG into DCIM/<app name>/saved on external storage and creates the
     * folders when they are absent. The bitmap is first compressed into memory and then copied to
     * the file. PNG is lossless, so the quality of 100 has no effect on the output. Returns false
     * only when creating or writing the file throws an IOException; other exceptions, such as one
     * from a null bitmap, propagate to the caller.
     */
    public boolean saveBitmap(String imageName, int quality, Bitmap toSaveBitmap){
        boolean isSave = true;
        // The folder name comes from the app_name string resource, so changing that string changes
        // where later saves land.
        String fullDir = Environment.getExternalStorageDirectory().toString()
                + "/DCIM/"
                + getApplicationContext().getResources().getString(
                R.string.app_name) + "/saved/";
        try {
            File dir = new File(fullDir);
            if (!dir.exists())
                dir.mkdirs();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // ImageNames.fileName is a static field, so the name stored there last is the one
            // used. Two saves with the same stored name target the same file.
            File newFile = new File(fullDir, ImageNames.fileName + ".png");

            intent.setData(Uri.fromFile(newFile));
            newFile.createNewFile();
            FileOutputStream fOut = new FileOutputStream(newFile, true);

            toSaveBitmap.compress(Bitmap.CompressFormat.PNG, 100, out); // saving the Bitmap



            // The finally block closes the file stream even when write throws. The exception then
            // reaches the IOException handler below, and the method returns false without sending
            // the scan broadcast.
            try {
                fOut.write(out.toByteArray());
            } finally {
                fOut.close();
            }
            // The scanner is told once the file is written.
            sendBroadcast(intent);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            isSave = false;
        } catch (IOException e) {
            e.printStackTrace();
            isSave = false;
        }
        return isSave;

    }
    /**
     * When true, onTouchEvent skips panning. This class only clears it, in resetZoom and on a
     * pointer-up while isDragging is set.
     */
    boolean isZoomMode;
    /**
     * Scale applied to echoLayout on both axes, where 1 means unzoomed. onTouchEvent pans only
     * while the value differs from 1. The comparison is exact, so a value such as 1.0001 still
     * counts as zoomed.
     */
    float zoomScale = 1f;

    /**
     * The steps must run in this order. The layout is inflated before any findViewById.
     * bindFrameViews fills the view fields before setPreviewBitmaps reads them. sourceBitmap and
     * its width and height are set before createDownscaledBitmap, which depends on all three. The
     * scale detector must exist before the first touch reaches onTouchEvent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitys_ditto);

        // One editor is kept for the activity's lifetime; edits through it persist only after
        // apply or commit.
        sharedPrefs = getSharedPreferences("myshare", MODE_PRIVATE);
        prefsEditor = sharedPrefs.edit();

        // The ad object is built and given its unit id and listener before loadInterstitial is
        // called, since that method calls isLoaded on it directly.
        adInterstitial = new InterstitialAd(this);
        // Set the adUnitId (defined in values/strings.xml)
        adInterstitial.setAdUnitId(getString(R.string.ads_interstial));

        // Set the AdListener.
        adInterstitial.setAdListener(new AdClosedListener(this));

        // Load ads into Interstitial Ads
        loadInterstitial();


        // Display size in pixels, read once when the activity is created.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        new DittoZoomerView(getApplicationContext());
        echoScroll = (HorizontalScrollView) findViewById(R.id.hscEchoView);
        echoScroll.setVisibility(HorizontalScrollView.INVISIBLE);

        bindFrameViews();

        cropScroll = (HorizontalScrollView) findViewById(R.id.hscCropImage);
        cropScroll.setVisibility(HorizontalScrollView.INVISIBLE);
        // The demo drawable is the starting picture until onActivityResult brings a new one.
        sourceBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.demo_image);

        bitmapWidth = sourceBitmap.getWidth();
        bitmapHeight = sourceBitmap.getHeight();

        scaledBitmap = createDownscaledBitmap();

        saveButton = (ImageView) findViewById(R.id.ibEchoSave);
        flipButton = (ImageView) findViewById(R.id.ibEchoFlip);
        mirrorButton = (ImageView) findViewById(R.id.ibEchoMirror);
        backgroundButton = (ImageView) findViewById(R.id.ibEchoBackground);

        cropToolButton = (ImageView) findViewById(R.id.ibEchoCropImage);

        echoLayout = (RelativeLayout) findViewById(R.id.relativeEcho2);

        ImageButton echoMirrorHelp = (ImageButton) findViewById(R.id.ibEchoHelp);

        echoMirrorHelp
                .setOnClickListener(new HideButtonClickListener(
                        Activities_Ditto.this, echoMirrorHelp));

        // The mirror is made from scaledBitmap, not sourceBitmap, so the plain and mirrored
        // previews share the same 90 percent size.
        mirroredBitmap = flipBitmap(scaledBitmap);
        setPreviewBitmaps();

        saveButton.setOnClickListener(new SaveClickListener(
                Activities_Ditto.this));
        mirrorButton.setOnClickListener(new ToggleViewClickListener(
                Activities_Ditto.this));
        backgroundButton
                .setOnClickListener(new ToggleViewBackClickListener(
                        Activities_Ditto.this));
        flipButton.setOnClickListener(new FlipClickListener(
                Activities_Ditto.this));


        scaleDetector = new ScaleGestureDetector(this, new ScaleListener(this));
        // resetZoom runs here, before any touch can arrive. It creates the translation point that
        // onTouchEvent writes into, so panning never meets a null translation.
        resetZoom();

        cropToolButton.setOnClickListener(new CropClickListener(
                Activities_Ditto.this));

        // Background choices
        backgroundOption1 = (ImageButton) findViewById(R.id.ibEchoBackground1);
        // All eighteen options use the activity itself as listener. A new option therefore needs a
        // case in onClick and another in SetBackground, or its click does nothing.
        backgroundOption1.setOnClickListener(this);

        backgroundOption2 = (ImageButton) findViewById(R.id.ibEchoBackground2);
        backgroundOption2.setOnClickListener(this);

        backgroundOption3 = (ImageButton) findViewById(R.id.ibEchoBackground3);
        backgroundOption3.setOnClickListener(this);

        backgroundOption4 = (ImageButton) findViewById(R.id.ibEchoBackground4);
        backgroundOption4.setOnClickListener(this);

        backgroundOption5 = (ImageButton) findViewById(R.id.ibEchoBackground5);
        backgroundOption5.setOnClickListener(this);

        backgroundOption6 = (ImageButton) findViewById(R.id.ibEchoBackground6);
        backgroundOption6.setOnClickListener(this);

        backgroundOption7 = (ImageButton) findViewById(R.id.ibEchoBackground7);
        backgroundOption7.setOnClickListener(this);

        backgroundOption8 = (ImageButton) findViewById(R.id.ibEchoBackground8);
        backgroundOption8.setOnClickListener(this);

        backgroundOption9 = (ImageButton) findViewById(R.id.ibEchoBackground9);
        backgroundOption9.setOnClickListener(this);

        backgroundOption10 = (ImageButton) findViewById(R.id.ibEchoBackground10);
        backgroundOption10.setOnClickListener(this);


        backgroundOption11 = (ImageButton) findViewById(R.id.ibEchoBackground11);
        backgroundOption11.setOnClickListener(this);
        backgroundOption12 = (ImageButton) findViewById(R.id.ibEchoBackground12);
        backgroundOption12.setOnClickListener(this);
        backgroundOption13 = (ImageButton) findViewById(R.id.ibEchoBackground13);
        backgroundOption13.setOnClickListener(this);
        backgroundOption14 = (ImageButton) findViewById(R.id.ibEchoBackground14);
        backgroundOption14.setOnClickListener(this);
        backgroundOption15 = (ImageButton) findViewById(R.id.ibEchoBackground15);
        backgroundOption15.setOnClickListener(this);
        backgroundOption16 = (ImageButton) findViewById(R.id.ibEchoBackground16);
        backgroundOption16.setOnClickListener(this);
        backgroundOption17 = (ImageButton) findViewById(R.id.ibEchoBackground17);
        backgroundOption17.setOnClickListener(this);
        backgroundOption18 = (ImageButton) findViewById(R.id.ibEchoBackground18);
        backgroundOption18.setOnClickListener(this);
    }

    private ScaleGestureDetector scaleDetector;
    /**
     * Pan offset applied to echoLayout. Each move replaces it rather than adding to it, so it
     * always holds the distance from the most recent ACTION_DOWN. Only resetZoom creates it, and
     * it resets the offset to (0, 0).
     */
    private PointF translation;
    /**
     * Screen point of the latest ACTION_DOWN seen while zoomed and not pinching. It stays null
     * until such a down arrives, and a move before that is ignored.
     */
    private PointF touchStart;
    /**
     * Cleared together with isZoomMode on a pointer-up, and only while isZoomMode is also true.
     */
    boolean isDragging;

    /**
     * Each event goes to the scale detector first and only then may pan. Panning needs zoomScale
     * to differ from 1 and no pinch to be flagged. Raw screen coordinates are used because they do
     * not shift as echoLayout moves under the finger, which view-local coordinates would. The
     * method returns true for every event, whichever branch ran.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        scaleDetector.onTouchEvent(motionEvent);
        final float x = motionEvent.getRawX();
        final float y = motionEvent.getRawY();

        if (zoomScale != 1f) {
            if (!isZoomMode) {
                switch (motionEvent.getAction()) {

                // getAction is not masked in this switch, so a second finger's down arrives as
                // ACTION_POINTER_DOWN with an index and matches neither case. Only the first
                // finger sets touchStart.
                case MotionEvent.ACTION_DOWN:
                    touchStart = new PointF(x, y);

                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchStart != null) {
                        // The offset is measured from touchStart instead of being added to the
                        // previous value. For example, a down at (200, 300) followed by a move to
                        // (260, 280) gives a translation of (60, -20).
                        translation.x = x - touchStart.x;
                        translation.y = y - touchStart.y;
                        applyTranslation();
                    }
                    break;
                }
            }
        }

        // isDragging and isZoomMode are cleared together, and only when a pointer-up arrives while
        // a drag is marked; ACTION_UP for the last finger leaves them as they are. The action is
        // masked: getAction() also holds the lifted pointer's index, so any finger counts.
        if (isZoomMode) {
            if (isDragging) {
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                    isDragging = false;
                    isZoomMode = false;
                }
            }
        }
        return true;

    }

    /**
     * Sets the point in echoLayout's own coordinates around which scaling happens. resetZoom uses
     * (0, 0), the top-left corner, so at scale 2 a point at (50, 40) appears at (100, 80) before
     * the translation is added.
     */
    @SuppressLint("NewApi")
    final void setPivot(float x, float y) {

        echoLayout.setPivotX(x);
        echoLayout.setPivotY(y);
    }

    /**
     * Applies zoomScale to both axes so the zoom stays uniform. Callers change zoomScale first and
     * then call this method.
     */
    @SuppressLint("NewApi")
    final void applyScale() {
        echoLayout.setScaleX(zoomScale);
        echoLayout.setScaleY(zoomScale);
    }

    /**
     * Copies the translation point onto echoLayout, so translation must already be non-null when
     * this runs.
     */
    @SuppressLint("NewApi")
    private void applyTranslation() {
        echoLayout.setTranslationX(translation.x);
        echoLayout.setTranslationY(translation.y);
    }

    /**
     * Returns echoLayout to its unzoomed state: pivot at the top-left, scale 1, no offset and the
     * pinch flag cleared. A fresh PointF replaces translation so that no earlier offset survives.
     * Because zoomScale becomes 1, onTouchEvent stops panning until something changes the scale
     * again.
     */
    private void resetZoom() {

        setPivot(0, 0);
        zoomScale = 1f;
        applyScale();

        translation = new PointF(0, 0);
        applyTranslation();

        isZoomMode = false;
    }

    /**
     * Opens the system picker for images in the shared media store. Request code 100 routes the
     * result to the crop dialog branch of onActivityResult.
     */
    public void openGallery(View v) {

        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, 100);

    }

    /**
     * Puts scaledBitmap into every frame slot, so all slots share one bitmap object. It then
     * overwrites four slots of frame 11 with tinted copies: slots 2 and 3 get blue and slots 4 and
     * 5 get orange. The tinted lines must come after the plain ones, or the plain bitmap would
     * replace them. Each call allocates two new tinted bitmaps the size of scaledBitmap.
     */
    public void setPreviewBitmaps() {


        // Set Image preview Background Echo 1
        frame1Image1.setImageBitmap(scaledBitmap);
        frame1Image2.setImageBitmap(scaledBitmap);
        frame1Image3.setImageBitmap(scaledBitmap);
        frame1Image4.setImageBitmap(scaledBitmap);

        // Set Image preview Background Echo 2
        frame2Image1.setImageBitmap(scaledBitmap);
        frame2Image2.setImageBitmap(scaledBitmap);
        frame2Image3.setImageBitmap(scaledBitmap);

        // Set Image preview Background Echo 3

        frame3Image1.setImageBitmap(scaledBitmap);
        frame3Image2.setImageBitmap(scaledBitmap);
        frame3Image3.setImageBitmap(scaledBitmap);

        // Set Image preview Background Echo 4

        frame4Image1.setImageBitmap(scaledBitmap);
        frame4Image2.setImageBitmap(scaledBitmap);
        frame4Image3.setImageBitmap(scaledBitmap);

        // Set Image preview Background Echo 5

        frame5Image1.setImageBitmap(scaledBitmap);
        frame5Image2.setImageBitmap(scaledBitmap);
        frame5Image3.setImageBitmap(scaledBitmap);
        frame5Image4.setImageBitmap(scaledBitmap);

        // Set Image preview Background Echo 6

        frame6Image1.setImageBitmap(scaledBitmap);
        frame6Image2.setImageBitmap(scaledBitmap);
        frame6Image3.setImageBitmap(scaledBitmap);

        // Set Image preview Background Echo 7

        frame7Image1.setImageBitmap(scaledBitmap);
        frame7Image2.setImageBitmap(scaledBitmap);
        frame7Image3.setImageBitmap(scaledBitmap);
        frame7Image4.setImageBitmap(scaledBitmap);

        // Set Image preview Background Echo 8

        frame8Image1.setImageBitmap(scaledBitmap);
        frame8Image2.setImageBitmap(scaledBitmap);
        frame8Image3.setImageBitmap(scaledBitmap);
        frame8Image4.setImageBitmap(scaledBitmap);
        frame8Image5.setImageBitmap(scaledBitmap);

        // Set Image preview Background Echo 9
        frame9Image1.setImageBitmap(scaledBitmap);

        frame10Image1.setImageBitmap(scaledBitmap);
        frame10Image2.setImageBitmap(scaledBitmap);


        frame11Image1.setImageBitmap(scaledBitmap);
        frame11Image2.setImageBitmap(scaledBitmap);
        frame11Image3.setImageBitmap(scaledBitmap);
        frame11Image4.setImageBitmap(scaledBitmap);
        frame11Image5.setImageBitmap(scaledBitmap);

        frame12Image1.setImageBitmap(scaledBitmap);
        frame12Image2.setImageBitmap(scaledBitmap);
        frame12Image3.setImageBitmap(scaledBitmap);
        frame12Image4.setImageBitmap(scaledBitmap);
        frame12Image5.setImageBitmap(scaledBitmap);

        frame13Image1.setImageBitmap(scaledBitmap);
        frame13Image2.setImageBitmap(scaledBitmap);

        frame14Image1.setImageBitmap(scaledBitmap);
        frame14Image2.setImageBitmap(scaledBitmap);
        frame14Image3.setImageBitmap(scaledBitmap);
        frame14Image4.setImageBitmap(scaledBitmap);
        frame14Image5.setImageBitmap(scaledBitmap);


        frame15Image1.setImageBitmap(scaledBitmap);
        frame15Image2.setImageBitmap(scaledBitmap);
        frame15Image3.setImageBitmap(scaledBitmap);

        frame17Image1.setImageBitmap(scaledBitmap);
        frame17Image2.setImageBitmap(scaledBitmap);
        frame17Image3.setImageBitmap(scaledBitmap);
        frame17Image4.setImageBitmap(scaledBitmap);
        frame17Image5.setImageBitmap(scaledBitmap);
        frame17Image6.setImageBitmap(scaledBitmap);

        frame18Image1.setImageBitmap(scaledBitmap);
        frame18Image2.setImageBitmap(scaledBitmap);
        frame18Image3.setImageBitmap(scaledBitmap);
        frame18Image4.setImageBitmap(scaledBitmap);
        frame18Image5.setImageBitmap(scaledBitmap);
        frame18Image6.setImageBitmap(scaledBitmap);
        frame18Image7.setImageBitmap(scaledBitmap);


        frame19Image1.setImageBitmap(scaledBitmap);
        frame19Image2.setImageBitmap(scaledBitmap);
        frame19Image3.setImageBitmap(scaledBitmap);
        frame19Image4.setImageBitmap(scaledBitmap);
        frame19Image5.setImageBitmap(scaledBitmap);
        frame19Image6.setImageBitmap(scaledBitmap);
        frame19Image7.setImageBitmap(scaledBitmap);
        frame19Image8.setImageBitmap(scaledBitmap);





        frame20Image1.setImageBitmap(scaledBitmap);
        frame20Image2.setImageBitmap(scaledBitmap);
        frame20Image3.setImageBitmap(scaledBitmap);
        frame20Image4.setImageBitmap(scaledBitmap);
        frame20Image5.setImageBitmap(scaledBitmap);
        frame20Image6.setImageBitmap(scaledBitmap);


        frame21Image1.setImageBitmap(scaledBitmap);
        frame21Image2.setImageBitmap(scaledBitmap);
        frame21Image3.setImageBitmap(scaledBitmap);
        frame21Image4.setImageBitmap(scaledBitmap);
        frame21Image5.setImageBitmap(scaledBitmap);

        // The two tints as ARGB ints. LightingColorFilter uses only their red, green and blue
        // bytes as multipliers, so #4FC3F7 scales red to 79/255, green to 195/255 and blue to
        // 247/255 of their values.
        int lightBlue = Color.parseColor("#4FC3F7");
        int lightOrange = Color.parseColor("#FFA726");

        // Add LightingColorFilter
        Bitmap blueBitmap = tintBitmap(scaledBitmap, lightBlue);
        Bitmap orangeBitmap = tintBitmap2(scaledBitmap, lightOrange);
        frame11Image2.setImageBitmap(blueBitmap);
        frame11Image3.setImageBitmap(blueBitmap);
        frame11Image4.setImageBitmap(orangeBitmap);
        frame11Image5.setImageBitmap(orangeBitmap);
    }

    /**
     * Looks up every frame layout and slot and sets the starting state. All frame layouts are
     * hidden except first17Layout, which is the same state the first case of selectBgs produces.
     * This must run after setContentView and before setPreviewBitmaps. INVISIBLE rather than GONE
     * is used, so the hidden layouts still keep their space in the parent.
     */
    public void bindFrameViews() {

        frame1Layout = (RelativeLayout) findViewById(R.id.frame1);
        frame2Layout = (RelativeLayout) findViewById(R.id.frame2);
        frame3Layout = (RelativeLayout) findViewById(R.id.frame3);
        frame4Layout = (RelativeLayout) findViewById(R.id.frame4);
        frame5Layout = (RelativeLayout) findViewById(R.id.frame5);
        frame6Layout = (RelativeLayout) findViewById(R.id.frame6);
        frame7Layout = (RelativeLayout) findViewById(R.id.frame7);
        frame8Layout = (RelativeLayout) findViewById(R.id.frame8);
        frame9Layout = (RelativeLayout) findViewById(R.id.frame9);
        frame10Layout = (RelativeLayout) findViewById(R.id.frame10);
        frame11Layout = (RelativeLayout) findViewById(R.id.frame11);
        frame12Layout = (RelativeLayout) findViewById(R.id.frame12);
        frame13Layout = (RelativeLayout) findViewById(R.id.frame13);
        frame14Layout = (RelativeLayout) findViewById(R.id.frame14);
        frame15Layout = (RelativeLayout) findViewById(R.id.frame15);

        first17Layout = (RelativeLayout) findViewById(R.id.First_17);
        first18Layout = (RelativeLayout) findViewById(R.id.First_18);
        first19Layout = (RelativeLayout) findViewById(R.id.First_19);
        first20Layout = (RelativeLayout) findViewById(R.id.First_20);
        first21Layout = (RelativeLayout) findViewById(R.id.First_21);




        frame1Layout.setVisibility(RelativeLayout.INVISIBLE);
        frame2Layout.setVisibility(RelativeLayout.INVISIBLE);
        frame3Layout.setVisibility(RelativeLayout.INVISIBLE);
        frame4Layout.setVisibility(RelativeLayout.INVISIBLE);
        frame5Layout.setVisibility(RelativeLayout.INVISIBLE);
        frame6Layout.setVisibility(RelativeLayout.INVISIBLE);
        frame7Layout.setVisibility(RelativeLayout.INVISIBLE);
        frame8Layout.setVisibility(RelativeLayout.INVISIBLE);
        frame9Layout.setVisibility(RelativeLayout.INVISIBLE);
        frame10Layout.setVisibility(RelativeLayout.INVISIBLE);
        frame11Layout.setVisibility(RelativeLayout.INVISIBLE);
        frame12Layout.setVisibility(RelativeLayout.INVISIBLE);
        frame13Layout.setVisibility(RelativeLayout.INVISIBLE);
        frame14Layout.setVisibility(RelativeLayout.INVISIBLE);
        frame15Layout.setVisibility(RelativeLayout.INVISIBLE);

        first17Layout.setVisibility(RelativeLayout.VISIBLE);
        first18Layout.setVisibility(RelativeLayout.INVISIBLE);
        first19Layout.setVisibility(RelativeLayout.INVISIBLE);
        first20Layout.setVisibility(RelativeLayout.INVISIBLE);
        first21Layout.setVisibility(RelativeLayout.INVISIBLE);






        // Echo image 1
        echoImage1 = (ImageView) findViewById(R.id.imgEcho1);
        // The large image starts on the first background, the same drawable that option 1 selects
        // in SetBackground.
        echoImage1.setImageResource(R.drawable.image_big_echo_1);
        // Frame image 1
        frame1Image1 = (ImageView) findViewById(R.id.frame1_1);
        frame1Image2 = (ImageView) findViewById(R.id.frame1_2);
        frame1Image3 = (ImageView) findViewById(R.id.frame1_3);
        frame1Image4 = (ImageView) findViewById(R.id.frame1_4);

        frame2Image1 = (ImageView) findViewById(R.id.frame2_1);
        frame2Image2 = (ImageView) findViewById(R.id.frame2_2);
        frame2Image3 = (ImageView) findViewById(R.id.frame2_3);

        frame3Image1 = (ImageView) findViewById(R.id.frame3_1);
        frame3Image2 = (ImageView) findViewById(R.id.frame3_2);
        frame3Image3 = (ImageView) findViewById(R.id.frame3_3);


        frame4Image1 = (ImageView) findViewById(R.id.frame4_1);
        frame4Image2 = (ImageView) findViewById(R.id.frame4_2);
        frame4Image3 = (ImageView) findViewById(R.id.frame4_3);

        frame5Image1 = (ImageView) findViewById(R.id.frame5_1);
        frame5Image2 = (ImageView) findViewById(R.id.frame5_2);
        frame5Image3 = (ImageView) findViewById(R.id.frame5_3);
        frame5Image4 = (ImageView) findViewById(R.id.frame5_4);
        frame6Image1 = (ImageView) findViewById(R.id.frame6_1);
        frame6Image2 = (ImageView) findViewById(R.id.frame6_2);
        frame6Image3 = (ImageView) findViewById(R.id.frame6_3);
        frame7Image1 = (ImageView) findViewById(R.id.frame7_1);
        frame7Image2 = (ImageView) findViewById(R.id.frame7_2);
        frame7Image3 = (ImageView) findViewById(R.id.frame7_3);
        frame7Image4 = (ImageView) findViewById(R.id.frame7_4);
        frame8Image1 = (ImageView) findViewById(R.id.frame8_1);
        frame8Image2 = (ImageView) findViewById(R.id.frame8_2);
        frame8Image3 = (ImageView) findViewById(R.id.frame8_3);
        frame8Image4 = (ImageView) findViewById(R.id.frame8_4);
        frame8Image5 = (ImageView) findViewById(R.id.frame8_5);
        frame9Image1 = (ImageView) findViewById(R.id.frame9_1);

        frame10Image1 = (ImageView) findViewById(R.id.frame10_1);
        frame10Image2 = (ImageView) findViewById(R.id.frame10_2);

        frame11Image1 = (ImageView) findViewById(R.id.frame11_1);
        frame11Image2 = (ImageView) findViewById(R.id.frame11_2);
        frame11Image3 = (ImageView) findViewById(R.id.frame11_3);
        frame11Image4 = (ImageView) findViewById(R.id.frame11_4);
        frame11Image5 = (ImageView) findViewById(R.id.frame11_5);

        frame12Image1 = (ImageView) findViewById(R.id.frame12_1);
        frame12Image2 = (ImageView) findViewById(R.id.frame12_2);
        frame12Image3 = (ImageView) findViewById(R.id.frame12_3);
        frame12Image4 = (ImageView) findViewById(R.id.frame12_4);
        frame12Image5 = (ImageView) findViewById(R.id.frame12_5);

        frame13Image1 = (ImageView) findViewById(R.id.frame13_1);
        frame13Image2 = (ImageView) findViewById(R.id.frame13_2);

        frame14Image1 = (ImageView) findViewById(R.id.frame14_1);
        frame14Image2 = (ImageView) findViewById(R.id.frame14_2);
        frame14Image3 = (ImageView) findViewById(R.id.frame14_3);
        frame14Image4 = (ImageView) findViewById(R.id.frame14_4);
        frame14Image5 = (ImageView) findViewById(R.id.frame14_5);


        frame15Image1 = (ImageView) findViewById(R.id.frame15_1);
        frame15Image2 = (ImageView) findViewById(R.id.frame15_2);
        frame15Image3 = (ImageView) findViewById(R.id.frame15_3);



        // Frames 17 to 21 use ids of the form imagef17_1 instead of frame17_1; the field names
        // follow the frame number, not the id pattern.
        frame17Image1 = (ImageView) findViewById(R.id.imagef17_1);
        frame17Image2 = (ImageView) findViewById(R.id.imagef17_2);
        frame17Image3 = (ImageView) findViewById(R.id.imagef17_3);
        frame17Image4 = (ImageView) findViewById(R.id.imagef17_4);
        frame17Image5 = (ImageView) findViewById(R.id.imagef17_5);
        frame17Image6 = (ImageView) findViewById(R.id.imagef17_6);


        // Frame 18
        frame18Image1 = (ImageView) findViewById(R.id.imagef18_1);
        frame18Image2 = (ImageView) findViewById(R.id.imagef18_2);
        frame18Image3 = (ImageView) findViewById(R.id.imagef18_3);
        frame18Image4 = (ImageView) findViewById(R.id.imagef18_4);
        frame18Image5 = (ImageView) findViewById(R.id.imagef18_5);
        frame18Image6 = (ImageView) findViewById(R.id.imagef18_6);
        frame18Image7 = (ImageView) findViewById(R.id.imagef18_7);

        // frame 19
        frame19Image1 = (ImageView) findViewById(R.id.imagef19_1);
        frame19Image2 = (ImageView) findViewById(R.id.imagef19_2);
        frame19Image3 = (ImageView) findViewById(R.id.imagef19_3);
        frame19Image4 = (ImageView) findViewById(R.id.imagef19_4);
        frame19Image5 = (ImageView) findViewById(R.id.imagef19_5);
        frame19Image6 = (ImageView) findViewById(R.id.imagef19_6);
        frame19Image7 = (ImageView) findViewById(R.id.imagef19_7);
        frame19Image8 = (ImageView) findViewById(R.id.imagef19_8);


        frame20Image1 = (ImageView) findViewById(R.id.imagef20_1);
        frame20Image2 = (ImageView) findViewById(R.id.imagef20_2);
        frame20Image3 = (ImageView) findViewById(R.id.imagef20_3);
        frame20Image4 = (ImageView) findViewById(R.id.imagef20_4);
        frame20Image5 = (ImageView) findViewById(R.id.imagef20_5);
        frame20Image6 = (ImageView) findViewById(R.id.imagef20_6);

        frame21Image1 = (ImageView) findViewById(R.id.imagef21_1);
        frame21Image2 = (ImageView) findViewById(R.id.imagef21_2);
        frame21Image3 = (ImageView) findViewById(R.id.imagef21_3);
        frame21Image4 = (ImageView) findViewById(R.id.imagef21_4);
        frame21Image5 = (ImageView) findViewById(R.id.imagef21_5);
    }

    /**
     * Renders the relativeEcho1 view, with everything it draws, into a new ARGB_8888 bitmap the
     * size of that view. For example, a 1080 by 1350 view at 4 bytes per pixel takes about 5.8 MB.
     * This must be called after layout, because a width or height of 0 makes Bitmap.createBitmap
     * throw IllegalArgumentException. The view is looked up again on each call.
     */
    final Bitmap captureEchoLayout() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeEcho1);
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(),
                layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layout.draw(canvas);
        return bitmap;
    }

    /**
     * Maps each of the eighteen background button ids to the drawable with the same number and
     * shows it in echoImage1. Any other id matches no case and changes nothing. Adding a choice
     * needs a button, a case here and a case in onClick.
     */
    public void SetBackground(View v) {

        switch (v.getId()) {

            // Change Background
            // Img Echo 1 Full size
            case R.id.ibEchoBackground1:
                echoImage1.setImageResource(R.drawable.image_big_echo_1);
                break;
            // Img Echo 2 Full size
            case R.id.ibEchoBackground2:
                echoImage1.setImageResource(R.drawable.image_big_echo_2);
                break;
            // Img Echo 3 Full size
            case R.id.ibEchoBackground3:
                echoImage1.setImageResource(R.drawable.image_big_echo_3);
                break;
            // Img Echo 4 Full size
            case R.id.ibEchoBackground4:
                echoImage1.setImageResource(R.drawable.image_big_echo_4);
                break;
            //  Img Echo 5 Full size
            case R.id.ibEchoBackground5:
                echoImage1.setImageResource(R.drawable.image_big_echo_5);
                break;
            // Img Echo 6 Full size
            case R.id.ibEchoBackground6:
                echoImage1.setImageResource(R.drawable.image_big_echo_6);
                break;
            // Img Echo 7 Full size
            case R.id.ibEchoBackground7:
                echoImage1.setImageResource(R.drawable.image_big_echo_7);
                break;

            // Img Echo 8 Full size
            case R.id.ibEchoBackground8:
                echoImage1.setImageResource(R.drawable.image_big_echo_8);
                break;
            // Img Echo 9 Full size
            case R.id.ibEchoBackground9:
                echoImage1.setImageResource(R.drawable.image_big_echo_9);
                break;
            // Img Echo 10 Full size
            case R.id.ibEchoBackground10:
                echoImage1.setImageResource(R.drawable.image_big_echo_10);
                break;
            // Img Echo 11 Full size
            case R.id.ibEchoBackground11:
                echoImage1.setImageResource(R.drawable.image_big_echo_11);
                break;
            // Img Echo 12 Full size
            case R.id.ibEchoBackground12:
                echoImage1.setImageResource(R.drawable.image_big_echo_12);
                break;
            // Img Echo 13 Full size
            case R.id.ibEchoBackground13:
                echoImage1.setImageResource(R.drawable.image_big_echo_13);
                break;

            // Img Echo 14 Full size
            case R.id.ibEchoBackground14:
                echoImage1.setImageResource(R.drawable.image_big_echo_14);
                break;
            // Img Echo 15 Full size
            case R.id.ibEchoBackground15:
                echoImage1.setImageResource(R.drawable.image_big_echo_15);
                break;
            // Img Echo 16 Full size
            case R.id.ibEchoBackground16:
                echoImage1.setImageResource(R.drawable.image_big_echo_16);
                break;
            // Img Echo 17 Full size
            case R.id.ibEchoBackground17:
                echoImage1.setImageResource(R.drawable.image_big_echo_17);
                break;
            // Img Echo 18 Full size
            case R.id.ibEchoBackground18:
                echoImage1.setImageResource(R.drawable.image_big_echo_18);
                break;
        }
    }

    /**
     * Mirrors left to right (x scaled by -1, y unchanged); the result has the input's size.
     * Filtering is off because a pure flip maps pixels one to one. Density is fixed at 160 dpi
     * (DENSITY_MEDIUM), which decides how large the bitmap is drawn when it is scaled for screen
     * density.
     */
    public Bitmap flipBitmap(Bitmap bm) {
        Matrix matrix = new Matrix();
        // preScale with -1 on x mirrors around x = 0, and createBitmap then shifts the result back
        // into positive coordinates. Column 0 of the output is therefore the last column of the
        // input.
        matrix.preScale(-1f, 1f);
        Bitmap flipped = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                bm.getHeight(), matrix, false);
        flipped.setDensity(DisplayMetrics.DENSITY_MEDIUM);
        return flipped;
    }

    /**
     * Builds a new full-screen crop dialog on each call, starts a LoadImageTask, binds the
     * dialog's views and shows it. setCancelable(false) means the back key does not dismiss the
     * dialog, so only an explicit dismiss call closes it. Both buttons begin disabled.
     */
    public void showCropDialog() {

        cropDialog = new Dialog(Activities_Ditto.this,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // A transparent window background lets only the dialog's own layout paint over the screen.
        cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cropDialog.setCancelable(false);
        cropDialog.setContentView(R.layout.dialog_image_crop);

        try {
            new LoadImageTask(Activities_Ditto.this).execute("abcd");

        } catch (Exception e) {
        }

        cropDialogLayout = (RelativeLayout) cropDialog
                .findViewById(R.id.relativeCropDialog);
        cropImageView = (Views_TouchImageViews) cropDialog
                .findViewById(R.id.touchImageCropDialog);

        confirmCropButton = (Button) cropDialog
                .findViewById(R.id.buttonCrop);
        rotateButton = (Button) cropDialog.findViewById(R.id.buttonRotate);

        confirmCropButton.setEnabled(false);
        rotateButton.setEnabled(false);

        confirmCropButton
                .setOnClickListener(new ApplyCropClickListener(
                        Activities_Ditto.this));
        rotateButton.setOnClickListener(new RotateClickListener(
                Activities_Ditto.this));

        cropDialog.show();
    }

    /**
     * Request code 1008 does not look at resultCode. It needs a non-null ImageNames.bitmap and a
     * non-null intent, and then runs the same rebuild chain as onCreate. The chain ends with
     * resetZoom so the new picture appears unzoomed. Codes other than 100 and 1008 do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // 100 is the code used by openGallery; the two must stay in step. Any other result for
        // code 100, such as a cancelled pick, does nothing.
        if (resultCode == RESULT_OK && requestCode == 100) {
            // The URI is stored before showCropDialog is called, so it is already set when that
            // method starts its LoadImageTask.
            selectedImageUri = imageReturnedIntent.getData();
            showCropDialog();
        } else if (requestCode == 1008 && ImageNames.bitmap != null
                && imageReturnedIntent != null) {
            try {

                // The static bitmap from ImageNames becomes the new source. Width and height are
                // read before createDownscaledBitmap, which sizes its output from them.
                sourceBitmap = ImageNames.bitmap;
                bitmapWidth = sourceBitmap.getWidth();
                bitmapHeight = sourceBitmap.getHeight();

                scaledBitmap = createDownscaledBitmap();

                mirroredBitmap = flipBitmap(scaledBitmap);
                setPreviewBitmaps();
                resetZoom();
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }
    }

    /**
     * Draws the whole of sourceBitmap (null source rect) stretched into a new ARGB_8888 bitmap 90
     * percent as wide and as tall. Sizes are truncated to int, so 1000 by 750 gives 900 by 675,
     * and a width of 1001 also becomes 900. A side of 1 pixel yields 0, which makes
     * Bitmap.createBitmap throw IllegalArgumentException.
     */
    private Bitmap createDownscaledBitmap() {
        Bitmap bm = Bitmap.createBitmap((int) (bitmapWidth * 0.9),
                (int) (bitmapHeight * 0.9), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        Paint paint = new Paint();
        canvas.drawBitmap(sourceBitmap, null, new Rect(0, 0,
                (int) (bitmapWidth * 0.9), (int) (bitmapHeight * 0.9)), paint);
        return bm;
    }

    /**
     * Shows exactly one frame layout for each matched button and hides the other nineteen. Types 1
     * to 5 select First_17 to First_21, types 6 to 15 select frame1 to frame10, and types 17 to 21
     * select frame11 to frame15; there is no case for type 16. An id that matches no case leaves
     * every layout as it was.
     */
    public void selectBgs(View v) {
        switch (v.getId()) {


            case R.id.ibEchoMirrorType1:

                 // This case gives the same state that bindFrameViews sets at start, with only
                 // first17Layout visible.
                 frame1Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame2Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame3Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame4Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame5Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame6Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame7Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame8Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame9Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame10Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame11Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame12Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame13Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame14Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame15Layout.setVisibility(RelativeLayout.INVISIBLE);

                first17Layout.setVisibility(RelativeLayout.VISIBLE);
                first18Layout.setVisibility(RelativeLayout.INVISIBLE);
                first19Layout.setVisibility(RelativeLayout.INVISIBLE);
                first20Layout.setVisibility(RelativeLayout.INVISIBLE);
                first21Layout.setVisibility(RelativeLayout.INVISIBLE);
                break;
            // Frame 2
            case R.id.ibEchoMirrorType2:
                 frame1Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame2Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame3Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame4Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame5Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame6Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame7Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame8Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame9Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame10Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame11Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame12Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame13Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame14Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame15Layout.setVisibility(RelativeLayout.INVISIBLE);

                first17Layout.setVisibility(RelativeLayout.INVISIBLE);
                first18Layout.setVisibility(RelativeLayout.VISIBLE);
                first19Layout.setVisibility(RelativeLayout.INVISIBLE);
                first20Layout.setVisibility(RelativeLayout.INVISIBLE);
                first21Layout.setVisibility(RelativeLayout.INVISIBLE);
                break;
            // Frame 3
            case R.id.ibEchoMirrorType3:
                 frame1Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame2Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame3Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame4Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame5Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame6Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame7Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame8Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame9Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame10Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame11Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame12Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame13Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame14Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame15Layout.setVisibility(RelativeLayout.INVISIBLE);

                first17Layout.setVisibility(RelativeLayout.INVISIBLE);
                first18Layout.setVisibility(RelativeLayout.INVISIBLE);
                first19Layout.setVisibility(RelativeLayout.VISIBLE);
                first20Layout.setVisibility(RelativeLayout.INVISIBLE);
                first21Layout.setVisibility(RelativeLayout.INVISIBLE);
                break;
            // Frame 4
            case R.id.ibEchoMirrorType4:
                   frame1Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame2Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame3Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame4Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame5Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame6Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame7Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame8Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame9Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame10Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame11Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame12Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame13Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame14Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame15Layout.setVisibility(RelativeLayout.INVISIBLE);

                first17Layout.setVisibility(RelativeLayout.INVISIBLE);
                first18Layout.setVisibility(RelativeLayout.INVISIBLE);
                first19Layout.setVisibility(RelativeLayout.INVISIBLE);
                first20Layout.setVisibility(RelativeLayout.VISIBLE);
                first21Layout.setVisibility(RelativeLayout.INVISIBLE);
                break;
            // Frame 5
            case R.id.ibEchoMirrorType5:
                                 frame1Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame2Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame3Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame4Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame5Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame6Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame7Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame8Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame9Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame10Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame11Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame12Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame13Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame14Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame15Layout.setVisibility(RelativeLayout.INVISIBLE);

                first17Layout.setVisibility(RelativeLayout.INVISIBLE);
                first18Layout.setVisibility(RelativeLayout.INVISIBLE);
                first19Layout.setVisibility(RelativeLayout.INVISIBLE);
                first20Layout.setVisibility(RelativeLayout.INVISIBLE);
                first21Layout.setVisibility(RelativeLayout.VISIBLE);
                break;
            // Frame 6
            case R.id.ibEchoMirrorType6:
                // From this case on, the type number is five more than the frame shown: type 6
                // shows frame1Layout, and type 15 shows frame10Layout.
                frame1Layout.setVisibility(RelativeLayout.VISIBLE);
                                 frame2Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame3Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame4Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame5Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame6Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame7Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame8Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame9Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame10Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame11Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame12Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame13Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame14Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame15Layout.setVisibility(RelativeLayout.INVISIBLE);

                first17Layout.setVisibility(RelativeLayout.INVISIBLE);
                first18Layout.setVisibility(RelativeLayout.INVISIBLE);
                first19Layout.setVisibility(RelativeLayout.INVISIBLE);
                first20Layout.setVisibility(RelativeLayout.INVISIBLE);
                first21Layout.setVisibility(RelativeLayout.INVISIBLE);
                break;
            // Frame 7
            case R.id.ibEchoMirrorType7:
                 frame1Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame2Layout.setVisibility(RelativeLayout.VISIBLE);
                                 frame3Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame4Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame5Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame6Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame7Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame8Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame9Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame10Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame11Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame12Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame13Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame14Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame15Layout.setVisibility(RelativeLayout.INVISIBLE);

                first17Layout.setVisibility(RelativeLayout.INVISIBLE);
                first18Layout.setVisibility(RelativeLayout.INVISIBLE);
                first19Layout.setVisibility(RelativeLayout.INVISIBLE);
                first20Layout.setVisibility(RelativeLayout.INVISIBLE);
                first21Layout.setVisibility(RelativeLayout.INVISIBLE);
                break;
            // Frame 8
            case R.id.ibEchoMirrorType8:
                 frame1Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame2Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame3Layout.setVisibility(RelativeLayout.VISIBLE);
                                 frame4Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame5Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame6Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame7Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame8Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame9Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame10Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame11Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame12Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame13Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame14Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame15Layout.setVisibility(RelativeLayout.INVISIBLE);

                first17Layout.setVisibility(RelativeLayout.INVISIBLE);
                first18Layout.setVisibility(RelativeLayout.INVISIBLE);
                first19Layout.setVisibility(RelativeLayout.INVISIBLE);
                first20Layout.setVisibility(RelativeLayout.INVISIBLE);
                first21Layout.setVisibility(RelativeLayout.INVISIBLE);
                break;
            // Frame 9
            case R.id.ibEchoMirrorType9:
                   frame1Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame2Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame3Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame4Layout.setVisibility(RelativeLayout.VISIBLE);
                                 frame5Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame6Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame7Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame8Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame9Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame10Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame11Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame12Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame13Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame14Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame15Layout.setVisibility(RelativeLayout.INVISIBLE);

                first17Layout.setVisibility(RelativeLayout.INVISIBLE);
                first18Layout.setVisibility(RelativeLayout.INVISIBLE);
                first19Layout.setVisibility(RelativeLayout.INVISIBLE);
                first20Layout.setVisibility(RelativeLayout.INVISIBLE);
                first21Layout.setVisibility(RelativeLayout.INVISIBLE);
                break;
            // Frame 10
            case R.id.ibEchoMirrorType10:
                   frame1Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame2Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame3Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame4Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame5Layout.setVisibility(RelativeLayout.VISIBLE);
                                 frame6Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame7Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame8Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame9Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame10Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame11Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame12Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame13Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame14Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame15Layout.setVisibility(RelativeLayout.INVISIBLE);

                first17Layout.setVisibility(RelativeLayout.INVISIBLE);
                first18Layout.setVisibility(RelativeLayout.INVISIBLE);
                first19Layout.setVisibility(RelativeLayout.INVISIBLE);
                first20Layout.setVisibility(RelativeLayout.INVISIBLE);
                first21Layout.setVisibility(RelativeLayout.INVISIBLE);
                break;
            // Frame 11
            case R.id.ibEchoMirrorType11:
                               frame1Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame2Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame3Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame4Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame5Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame6Layout.setVisibility(RelativeLayout.VISIBLE);
                                 frame7Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame8Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame9Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame10Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame11Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame12Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame13Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame14Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame15Layout.setVisibility(RelativeLayout.INVISIBLE);

                first17Layout.setVisibility(RelativeLayout.INVISIBLE);
                first18Layout.setVisibility(RelativeLayout.INVISIBLE);
                first19Layout.setVisibility(RelativeLayout.INVISIBLE);
                first20Layout.setVisibility(RelativeLayout.INVISIBLE);
                first21Layout.setVisibility(RelativeLayout.INVISIBLE);
                break;

            // Frame 12
            case R.id.ibEchoMirrorType12:
                   frame1Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame2Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame3Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame4Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame5Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame6Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame7Layout.setVisibility(RelativeLayout.VISIBLE);
                                 frame8Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame9Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame10Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame11Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame12Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame13Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame14Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame15Layout.setVisibility(RelativeLayout.INVISIBLE);

                first17Layout.setVisibility(RelativeLayout.INVISIBLE);
                first18Layout.setVisibility(RelativeLayout.INVISIBLE);
                first19Layout.setVisibility(RelativeLayout.INVISIBLE);
                first20Layout.setVisibility(RelativeLayout.INVISIBLE);
                first21Layout.setVisibility(RelativeLayout.INVISIBLE);
                break;
            // Frame 13
            case R.id.ibEchoMirrorType13:
                  frame1Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame2Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame3Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame4Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame5Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame6Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame7Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame8Layout.setVisibility(RelativeLayout.VISIBLE);
                                 frame9Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame10Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame11Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame12Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame13Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame14Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame15Layout.setVisibility(RelativeLayout.INVISIBLE);

                first17Layout.setVisibility(RelativeLayout.INVISIBLE);
                first18Layout.setVisibility(RelativeLayout.INVISIBLE);
                first19Layout.setVisibility(RelativeLayout.INVISIBLE);
                first20Layout.setVisibility(RelativeLayout.INVISIBLE);
                first21Layout.setVisibility(RelativeLayout.INVISIBLE);
                break;

            // Frame 14
            case R.id.ibEchoMirrorType14:
                                 frame1Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame2Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame3Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame4Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame5Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame6Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame7Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame8Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame9Layout.setVisibility(RelativeLayout.VISIBLE);
                                 frame10Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame11Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame12Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame13Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame14Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame15Layout.setVisibility(RelativeLayout.INVISIBLE);

                first17Layout.setVisibility(RelativeLayout.INVISIBLE);
                first18Layout.setVisibility(RelativeLayout.INVISIBLE);
                first19Layout.setVisibility(RelativeLayout.INVISIBLE);
                first20Layout.setVisibility(RelativeLayout.INVISIBLE);
                first21Layout.setVisibility(RelativeLayout.INVISIBLE);
                break;


            // Frame 15
            case R.id.ibEchoMirrorType15:
                   frame1Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame2Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame3Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame4Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame5Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame6Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame7Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame8Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame9Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame10Layout.setVisibility(RelativeLayout.VISIBLE);
                                 frame11Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame12Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame13Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame14Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame15Layout.setVisibility(RelativeLayout.INVISIBLE);

                first17Layout.setVisibility(RelativeLayout.INVISIBLE);
                first18Layout.setVisibility(RelativeLayout.INVISIBLE);
                first19Layout.setVisibility(RelativeLayout.INVISIBLE);
                first20Layout.setVisibility(RelativeLayout.INVISIBLE);
                first21Layout.setVisibility(RelativeLayout.INVISIBLE);
                break;

            // Frame 17
            case R.id.ibEchoMirrorType17:
                   // From here the offset becomes six: type 17 shows frame11Layout, and so on up
                   // to type 21, which shows frame15Layout.
                   frame1Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame2Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame3Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame4Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame5Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame6Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame7Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame8Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame9Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame10Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame11Layout.setVisibility(RelativeLayout.VISIBLE);
                                 frame12Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame13Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame14Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame15Layout.setVisibility(RelativeLayout.INVISIBLE);

                first17Layout.setVisibility(RelativeLayout.INVISIBLE);
                first18Layout.setVisibility(RelativeLayout.INVISIBLE);
                first19Layout.setVisibility(RelativeLayout.INVISIBLE);
                first20Layout.setVisibility(RelativeLayout.INVISIBLE);
                first21Layout.setVisibility(RelativeLayout.INVISIBLE);
                break;

            // Frame 18
            case R.id.ibEchoMirrorType18:
                   frame1Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame2Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame3Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame4Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame5Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame6Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame7Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame8Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame9Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame10Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame11Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame12Layout.setVisibility(RelativeLayout.VISIBLE);
                                 frame13Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame14Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame15Layout.setVisibility(RelativeLayout.INVISIBLE);

                first17Layout.setVisibility(RelativeLayout.INVISIBLE);
                first18Layout.setVisibility(RelativeLayout.INVISIBLE);
                first19Layout.setVisibility(RelativeLayout.INVISIBLE);
                first20Layout.setVisibility(RelativeLayout.INVISIBLE);
                first21Layout.setVisibility(RelativeLayout.INVISIBLE);
                break;

            // Frame 19
            case R.id.ibEchoMirrorType19:
                   frame1Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame2Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame3Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame4Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame5Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame6Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame7Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame8Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame9Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame10Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame11Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame12Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame13Layout.setVisibility(RelativeLayout.VISIBLE);
                                 frame14Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame15Layout.setVisibility(RelativeLayout.INVISIBLE);

                first17Layout.setVisibility(RelativeLayout.INVISIBLE);
                first18Layout.setVisibility(RelativeLayout.INVISIBLE);
                first19Layout.setVisibility(RelativeLayout.INVISIBLE);
                first20Layout.setVisibility(RelativeLayout.INVISIBLE);
                first21Layout.setVisibility(RelativeLayout.INVISIBLE);
                break;
            // Frame 20
            case R.id.ibEchoMirrorType20:
                   frame1Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame2Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame3Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame4Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame5Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame6Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame7Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame8Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame9Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame10Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame11Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame12Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame13Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame14Layout.setVisibility(RelativeLayout.VISIBLE);
                                 frame15Layout.setVisibility(RelativeLayout.INVISIBLE);

                first17Layout.setVisibility(RelativeLayout.INVISIBLE);
                first18Layout.setVisibility(RelativeLayout.INVISIBLE);
                first19Layout.setVisibility(RelativeLayout.INVISIBLE);
                first20Layout.setVisibility(RelativeLayout.INVISIBLE);
                first21Layout.setVisibility(RelativeLayout.INVISIBLE);
                break;
            // Frame 21
            case R.id.ibEchoMirrorType21:
                  frame1Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame2Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame3Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame4Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame5Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame6Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame7Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame8Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame9Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame10Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame11Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame12Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame13Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame14Layout.setVisibility(RelativeLayout.INVISIBLE);
                                 frame15Layout.setVisibility(RelativeLayout.VISIBLE);

                first17Layout.setVisibility(RelativeLayout.INVISIBLE);
                first18Layout.setVisibility(RelativeLayout.INVISIBLE);
                first19Layout.setVisibility(RelativeLayout.INVISIBLE);
                first20Layout.setVisibility(RelativeLayout.INVISIBLE);
                first21Layout.setVisibility(RelativeLayout.INVISIBLE);
                break;

        }
    }






    // Show the ad if it's ready, otherwise request one
    final void showInterstitial() {
        // Show the ad if it's ready
        if (adInterstitial != null && adInterstitial.isLoaded()) {
            adInterstitial.show();
        } else {
            // A call that finds no ready ad shows nothing now and only starts a request, so a
            // later call may show the ad once it has loaded.
            loadInterstitial();
        }
    }

    // Request an interstitial ad if none is loaded yet
    final void loadInterstitial() {

        if (!adInterstitial.isLoaded()) {
            // tagForChildDirectedTreatment(true) marks each request from this screen as
            // child-directed for the ads SDK.
            AdRequest adRequestInterstitial = new AdRequest.Builder().tagForChildDirectedTreatment(true)
                    .build();
            adInterstitial.loadAd(adRequestInterstitial);
        }
    }
	/**
	 * Returns a tinted copy and leaves the input bitmap unchanged. The copy is made mutable
	 * because a Canvas can draw only into a mutable bitmap. The filter multiplies each colour
	 * channel by the matching channel of color divided by 255, then adds 1 to blue only, clamping
	 * at 255. With #4FC3F7, a grey pixel (200, 200, 200) becomes about (62, 153, 195). The copy is
	 * then drawn over itself through that filter.
	 */
	public static Bitmap tintBitmap(Bitmap bitmap, int color) {
		Bitmap copiedBitmap = bitmap.copy(bitmap.getConfig(), true);
		Paint paint = new Paint();
		LightingColorFilter filter = new LightingColorFilter(color, 1);
		paint.setColorFilter(filter);
		Canvas canvas = new Canvas(copiedBitmap);
		canvas.drawBitmap(copiedBitmap, 0f, 0f, paint);
		return copiedBitmap;
	}
	/**
	 * Same steps as tintBitmap; setPreviewBitmaps uses this method for the orange tint. With
	 * #FFA726, red keeps its value (255/255), green is scaled by 167/255, and blue is scaled by
	 * 38/255 and then increased by 1. A grey pixel (200, 200, 200) therefore becomes about (200,
	 * 131, 31).
	 */
	public static Bitmap tintBitmap2(Bitmap bitmap, int color) {
		Bitmap copiedBitmap = bitmap.copy(bitmap.getConfig(), true);
		Paint paint = new Paint();
		LightingColorFilter filter = new LightingColorFilter(color, 1);
		paint.setColorFilter(filter);
		Canvas canvas = new Canvas(copiedBitmap);
		canvas.drawBitmap(copiedBitmap, 0f, 0f, paint);
		return copiedBitmap;
	}
    /**
     * Receives clicks from the eighteen background buttons registered in onCreate and forwards
     * each one to SetBackground, which switches on the same ids again. Clicks from any other id
     * are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Change Background
            case R.id.ibEchoBackground1:
                SetBackground(v);
                break;
            case R.id.ibEchoBackground2:
                SetBackground(v);
                break;
            case R.id.ibEchoBackground3:
                SetBackground(v);
                break;
            case R.id.ibEchoBackground4:
                SetBackground(v);
                break;
            case R.id.ibEchoBackground5:
                SetBackground(v);
                break;
            case R.id.ibEchoBackground6:
                SetBackground(v);
                break;
            case R.id.ibEchoBackground7:
                SetBackground(v);
                break;
            case R.id.ibEchoBackground8:
                SetBackground(v);
                break;
            case R.id.ibEchoBackground9:
                SetBackground(v);
                break;
            case R.id.ibEchoBackground10:
                SetBackground(v);
                break;
            case R.id.ibEchoBackground11:
                SetBackground(v);
                break;
            case R.id.ibEchoBackground12:
                SetBackground(v);
                break;
            case R.id.ibEchoBackground13:
                SetBackground(v);
                break;
            case R.id.ibEchoBackground14:
                SetBackground(v);
                break;
            case R.id.ibEchoBackground15:
                SetBackground(v);
                break;
            case R.id.ibEchoBackground16:
                SetBackground(v);
                break;
            case R.id.ibEchoBackground17:
                SetBackground(v);
                break;
            case R.id.ibEchoBackground18:
                SetBackground(v);
                break;

        }
    }
}
