/*
 * Builds an echo-mirror picture: one photo, shrunk to 90%, is placed in many image views spread
 * over twelve switchable layouts, some faded by alpha and two using a left-right flipped copy,
 * above a big background picked from eighteen drawables. onCreate binds the views, decodes a demo
 * drawable and runs the chain scaleSourceBitmap, flipHorizontal, applyMirrorBitmaps, which
 * onActivityResult repeats when request 1009 brings a new bitmap. Touches feed a scale detector
 * and, while zoomed, pan mirrorLayout. Tool buttons get listener objects built with this activity;
 * saveImage and saveTempBitmap write PNG files to external storage.
 */
package welrovia.libs.magicmirror;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
 * Implements View.OnClickListener itself only for the eighteen background buttons, which onCreate
 * registers with this; the tool buttons each get a separate listener object instead.
 */
@SuppressLint("NewApi")
public class Activities_Echo extends Activity implements View.OnClickListener {
	/**
	 * The view that the zoom and pan code scales, pivots and translates; resetTransform returns it
	 * to scale 1 with no offset.
	 */
	RelativeLayout mirrorLayout;
	/**
	 * The twelve echo layouts; bindEchoViews and selectBgs leave exactly one of them VISIBLE and
	 * the other eleven INVISIBLE.
	 */
	RelativeLayout echoViewLayout1;
	RelativeLayout echoViewLayout2;
	RelativeLayout echoViewLayout3;
	RelativeLayout echoViewLayout4;
	RelativeLayout echoViewLayout5;
	RelativeLayout echoViewLayout6;
	RelativeLayout echoViewLayout7;
	RelativeLayout echoViewLayout8;
	RelativeLayout echoViewLayout9;
	RelativeLayout echoViewLayout10;
	RelativeLayout echoViewLayout11;
	RelativeLayout echoViewLayout12;

	/**
	 * Tiles of the twelve layouts, named by layout and position (layouts hold 6, 6, 5, 5, 9, 3, 3,
	 * 9, 6, 6, 9 and 9 tiles). bindEchoViews assigns them all and applyMirrorBitmaps writes to
	 * every one, so binding must happen first.
	 */
	private ImageView echoView10Image1;
	private ImageView echoView10Image2;
	private ImageView echoView10Image3;
	private ImageView echoView10Image4;
	private ImageView echoView10Image5;
	private ImageView echoView10Image6;
	private ImageView echoView11Image1;
	private ImageView echoView11Image2;
	private ImageView echoView11Image3;
	private ImageView echoView11Image4;
	private ImageView echoView11Image5;
	private ImageView echoView11Image6;
	private ImageView echoView11Image7;
	private ImageView echoView11Image8;
	private ImageView echoView11Image9;
	private ImageView echoView12Image1;
	private ImageView echoView12Image2;
	private ImageView echoView12Image3;
	private ImageView echoView12Image4;
	private ImageView echoView12Image5;
	private ImageView echoView12Image6;
	private ImageView echoView12Image7;
	private ImageView echoView12Image8;
	private ImageView echoView12Image9;
	private ImageView echoView1Image1;
	private ImageView echoView1Image2;
	private ImageView echoView1Image3;
	private ImageView echoView1Image4;
	private ImageView echoView1Image5;
	private ImageView echoView1Image6;
	private ImageView echoView2Image1;
	private ImageView echoView2Image2;
	private ImageView echoView2Image3;
	private ImageView echoView2Image4;
	private ImageView echoView2Image5;
	private ImageView echoView2Image6;
	private ImageView echoView3Image1;
	private ImageView echoView3Image2;
	private ImageView echoView3Image3;
	private ImageView echoView3Image4;
	private ImageView echoView3Image5;
	private ImageView echoView4Image1;
	private ImageView echoView4Image2;
	private ImageView echoView4Image3;
	private ImageView echoView4Image4;
	private ImageView echoView4Image5;
	private ImageView echoView5Image1;
	private ImageView echoView5Image2;
	private ImageView echoView5Image3;
	private ImageView echoView5Image4;
	private ImageView echoView5Image5;
	private ImageView echoView5Image6;
	private ImageView echoView5Image7;
	private ImageView echoView5Image8;
	private ImageView echoView5Image9;
	private ImageView echoView6Image1;
	private ImageView echoView6Image2;
	private ImageView echoView6Image3;
	private ImageView echoView7Image1;
	private ImageView echoView7Image2;
	private ImageView echoView7Image3;
	private ImageView echoView8Image1;
	private ImageView echoView8Image2;
	private ImageView echoView8Image3;
	private ImageView echoView8Image4;
	private ImageView echoView8Image5;
	private ImageView echoView8Image6;
	private ImageView echoView8Image7;
	private ImageView echoView8Image8;
	private ImageView echoView8Image9;
	private ImageView echoView9Image1;
	private ImageView echoView9Image2;
	private ImageView echoView9Image3;
	private ImageView echoView9Image4;
	private ImageView echoView9Image5;
	private ImageView echoView9Image6;
	
	/**
	 * Large background picture; bindEchoViews starts it at image_big_echo_1 and SetBackground
	 * swaps its drawable.
	 */
	ImageView bigEchoImage;

	/**
	 * One button per background drawable; button N maps to image_big_echo_N in SetBackground.
	 */
	private ImageButton backgroundButton1; 
	private ImageButton backgroundButton2;
	private ImageButton backgroundButton3;
	private ImageButton backgroundButton4;
	private ImageButton backgroundButton5;
	private ImageButton backgroundButton6;
	private ImageButton backgroundButton7;
	private ImageButton backgroundButton8;
	private ImageButton backgroundButton9; 
	private ImageButton backgroundButton10;
	private ImageButton backgroundButton11;
	private ImageButton backgroundButton12;
	private ImageButton backgroundButton13;
	private ImageButton backgroundButton14; 
	private ImageButton backgroundButton15;
	private ImageButton backgroundButton16;
	private ImageButton backgroundButton17;
	private ImageButton backgroundButton18;
	private ImageButton backgroundButton;
	private ImageButton cropButton;
	private ImageButton flipButton;
	private ImageButton mirrorButton;
	private ImageButton saveButton;

	HorizontalScrollView echoScroll;
	HorizontalScrollView cropScroll;
	Views_TouchImageViews cropImageView;

	Button cropConfirmButton;
	Button cropRotateButton;
	/**
	 * sourceBitmap is the full-size photo, mirrorBitmap its 90% copy shown in most tiles, and
	 * flippedBitmap the left-right mirror of mirrorBitmap, so it has to be rebuilt whenever
	 * mirrorBitmap changes.
	 */
	Bitmap sourceBitmap;
	Bitmap mirrorBitmap;
	Bitmap flippedBitmap;
	Bitmap cachedBitmap;
	
	/**
	 * Display size in pixels, read once in onCreate from the resource display metrics.
	 */
	int screenWidth;
	int screenHeight;
	/**
	 * Cached size of sourceBitmap; scaleSourceBitmap reads these fields rather than the bitmap, so
	 * they must be updated together with sourceBitmap.
	 */
	int sourceHeight;
	int sourceWidth;

	/**
	 * While panLocked is true, onTouchEvent does not pan; resetTransform clears it.
	 */
	boolean panLocked;
	boolean multiTouch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitys_echo);
		// Private preferences file "myshare"; the editor is taken once here and kept in
		// prefsEditor for later writes.
		prefs = getSharedPreferences("myshare", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// The ad object has to exist before loadAd below, which calls it directly; the unit id
		// comes from a string resource.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ads_interstial));
		interstitialAd.setAdListener(new AdLoadListener(this));
		// First load request at start, so an ad can be ready by the time showAdOrLoad runs.
		loadAd();
		new EchoZoomerview(getApplicationContext());
		echoScroll = (HorizontalScrollView)findViewById(R.id.hscEchoView);
		echoScroll.setVisibility(View.INVISIBLE);
		// Must run before applyMirrorBitmaps further down, which writes to every tile field that
		// this call assigns.
		bindEchoViews();
		
		cropScroll = (HorizontalScrollView)findViewById(R.id.hscCropImage);
		cropScroll.setVisibility(View.INVISIBLE);
		
		// The demo drawable is the photo until a bitmap arrives on request 1009. Width and height
		// are cached because scaleSourceBitmap reads the fields, not the bitmap.
		sourceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.demo_image);
		sourceWidth = sourceBitmap.getWidth();
		sourceHeight = sourceBitmap.getHeight();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;

		// The 90% copy is also written to the temp PNG, which sets savedUri.
		mirrorBitmap = scaleSourceBitmap();
		saveTempBitmap(mirrorBitmap);

		saveButton = (ImageButton) findViewById(R.id.ibEchoSave);
		cropButton = (ImageButton) findViewById(R.id.ibEchoCropImage);
		flipButton = (ImageButton) findViewById(R.id.ibEchoFlip);
		mirrorButton = (ImageButton) findViewById(R.id.ibEchoMirror);
		backgroundButton = (ImageButton) findViewById(R.id.ibEchoBackground);
		// mirrorLayout must be found here, before resetTransform applies pivot, scale and
		// translation to it.
		mirrorLayout = (RelativeLayout) findViewById(R.id.relativeEcho2);

		ImageButton helpButton = (ImageButton) findViewById(R.id.ibEchoHelp);
		// The help listener receives both this activity and the button it is attached to.
		helpButton.setOnClickListener(new HelpClickListener(this,helpButton));

		// flippedBitmap is derived from mirrorBitmap, so it comes after it and before
		// applyMirrorBitmaps, which needs both bitmaps.
		flippedBitmap = flipHorizontal(mirrorBitmap);
		applyMirrorBitmaps();

		saveButton.setOnClickListener(new SaveClickListener(this));

		mirrorButton.setOnClickListener(new MirrorClickListener(this));

		backgroundButton.setOnClickListener(new BackgroundClickListener(this));
		flipButton.setOnClickListener(new FlipClickListener(this));

		// The detector must exist before any touch reaches onTouchEvent. resetTransform also
		// creates panOffset, which the pan branch there writes into.
		scaleDetector = new ScaleGestureDetector(this, new ScaleListener(this));
		resetTransform();

		cropButton.setOnClickListener(new CropClickListener(this));

		// Each background button routes to onClick in this activity, which hands the view to
		// SetBackground.
		backgroundButton1 = (ImageButton) findViewById(R.id.ibEchoBackground1);
		backgroundButton1.setOnClickListener(this);
		backgroundButton2 = (ImageButton) findViewById(R.id.ibEchoBackground2);
		backgroundButton2.setOnClickListener(this);
		backgroundButton3 = (ImageButton) findViewById(R.id.ibEchoBackground3);
		backgroundButton3.setOnClickListener(this);
		backgroundButton4 = (ImageButton) findViewById(R.id.ibEchoBackground4);
		backgroundButton4.setOnClickListener(this);
		backgroundButton5 = (ImageButton) findViewById(R.id.ibEchoBackground5);
		backgroundButton5.setOnClickListener(this);
		backgroundButton6 = (ImageButton) findViewById(R.id.ibEchoBackground6);
		backgroundButton6.setOnClickListener(this);
		backgroundButton7 = (ImageButton) findViewById(R.id.ibEchoBackground7);
		backgroundButton7.setOnClickListener(this);
		backgroundButton8 = (ImageButton) findViewById(R.id.ibEchoBackground8);
		backgroundButton8.setOnClickListener(this);
		backgroundButton9 = (ImageButton) findViewById(R.id.ibEchoBackground9);
		backgroundButton9.setOnClickListener(this);
		backgroundButton10 = (ImageButton) findViewById(R.id.ibEchoBackground10);
		backgroundButton10.setOnClickListener(this);
		backgroundButton11 = (ImageButton) findViewById(R.id.ibEchoBackground11);
		backgroundButton11.setOnClickListener(this);
		backgroundButton12 = (ImageButton) findViewById(R.id.ibEchoBackground12);
		backgroundButton12.setOnClickListener(this);
		backgroundButton13 = (ImageButton) findViewById(R.id.ibEchoBackground13);
		backgroundButton13.setOnClickListener(this);
		backgroundButton14 = (ImageButton) findViewById(R.id.ibEchoBackground14);
		backgroundButton14.setOnClickListener(this);
		backgroundButton15 = (ImageButton) findViewById(R.id.ibEchoBackground15);
		backgroundButton15.setOnClickListener(this);
		backgroundButton16 = (ImageButton) findViewById(R.id.ibEchoBackground16);
		backgroundButton16.setOnClickListener(this);
		backgroundButton17 = (ImageButton) findViewById(R.id.ibEchoBackground17);
		backgroundButton17.setOnClickListener(this);
		backgroundButton18 = (ImageButton) findViewById(R.id.ibEchoBackground18);
		backgroundButton18.setOnClickListener(this);
	}

	/**
	 * Created in onCreate before the first loadAd call.
	 */
	private InterstitialAd interstitialAd;
	// prefs
	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	LoadingDialog progressDialog;

	/**
	 * Root of the crop dialog, looked up again each time showCropDialog builds a new dialog.
	 */
	RelativeLayout cropLayout;

	/**
	 * Every event goes to the scale detector first and may then pan mirrorLayout; the method
	 * returns true for every event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		scaleDetector.onTouchEvent(ev);

		// Raw screen coordinates rather than view-relative ones, so moving mirrorLayout does not
		// shift the frame in which the drag delta is measured.
		final float x = ev.getRawX();
		final float y = ev.getRawY();
		// Panning works only while zoomed (any scale other than exactly 1.0) and not locked; at
		// scale 1 touches only feed the detector.
		if(zoomScale!=1.0f && !panLocked)
		{

			// The null check on touchStart covers MOVE events that arrive before any DOWN has been
			// recorded.
			if(ev.getAction()==MotionEvent.ACTION_DOWN)
				touchStart = new PointF(x,y);
			else if(ev.getAction()==MotionEvent.ACTION_MOVE && touchStart!=null)
			{
				// The offset is the displacement since the last recorded DOWN, not added to the
				// previous one: down at (100,200), then move to (130,170), gives translation
				// (30,-30).
				panOffset.x=(x-touchStart.x);
				panOffset.y=(y-touchStart.y);
				applyTranslation();
			}
		}
		// panLocked and multiTouch are only cleared together, and only on a pointer-up while both
		// are set. While panLocked is true, the zoomed branch above records no new start point.
		// The action is masked: getAction() also holds the lifted pointer's index, so any finger counts.
		if(panLocked && multiTouch && ev.getActionMasked()==MotionEvent.ACTION_POINTER_UP)
		{
			multiTouch = false;
			panLocked = false;
		}
		return true;
	}

	/**
	 * The pivot is in mirrorLayout's own pixel coordinates, and scaling keeps that point fixed, so
	 * (0,0) grows the layout from its top-left corner.
	 */
	@SuppressLint("NewApi")
	final void setPivot(float x,float y)
	{
		mirrorLayout.setPivotX(x);
		mirrorLayout.setPivotY(y);
	}

	private PointF touchStart;
	private PointF panOffset;
	float zoomScale = 1.0f;
	private ScaleGestureDetector scaleDetector;

	/**
	 * Uses the same factor on both axes, so the tiles keep their aspect ratio; a scale of 2.0
	 * doubles width and height around the pivot.
	 */
	@SuppressLint("NewApi")
	final void applyScale()
	{
		mirrorLayout.setScaleX(zoomScale);
		mirrorLayout.setScaleY(zoomScale);
	}

	/**
	 * Translation is applied after layout position and is not multiplied by the scale, so
	 * panOffset is in screen pixels.
	 */
	@SuppressLint("NewApi")
	private void applyTranslation()
	{
		mirrorLayout.setTranslationX(panOffset.x);
		mirrorLayout.setTranslationY(panOffset.y);
	}

	/**
	 * Returns mirrorLayout to pivot (0,0), scale 1 and no offset, and clears panLocked. A fresh
	 * PointF replaces panOffset; multiTouch and touchStart keep their values.
	 */
	private void resetTransform()
	{
		setPivot(0,0);
		zoomScale = 1.0f;
		applyScale();
		panOffset = new PointF(0,0);
		applyTranslation();
		panLocked = false;
	}
	
	/**
	 * Renders relativeEcho1 and its children into an ARGB_8888 bitmap of the layout's current
	 * size; 1080x1500 takes about 6.5 MB at 4 bytes per pixel. The layout must already be
	 * measured, since a width or height of 0 makes Bitmap.createBitmap throw
	 * IllegalArgumentException.
	 */
	final Bitmap captureEchoBitmap()
	{
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.relativeEcho1);
		Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
		layout.draw(new Canvas(bitmap));
		return bitmap;
	}

	Uri savedUri;

	/**
	 * A null or recycled bitmap, or a temp file that cannot be opened, returns at once with nothing
	 * written and savedUri unchanged.
	 * Otherwise the PNG goes to the fixed name abc.png, overwriting the previous temp image.
	 */
	public void saveTempBitmap(Bitmap bitmap) {
		if (bitmap == null || bitmap.isRecycled())
			return;

		// The folder path is built by string concatenation under external storage. The result of
		// mkdirs is not checked, so a folder that cannot be made shows up as the
		// FileNotFoundException below.
		File tempFolder = new File(
				Environment.getExternalStorageDirectory() + "/dcim//Temp");
		if (!tempFolder.exists()) {
			tempFolder.mkdirs();
		}
		File f = new File(tempFolder, "abc.png");

		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			return;
		}

		// PNG is lossless, so the encoder ignores the quality value of 100.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
		try {
			// A failing close is swallowed, and savedUri is still set afterwards.
			outputStream.close();
		} catch (IOException e) {
		}

		savedUri = Uri.fromFile(f.getAbsoluteFile());

	}

	/**
	 * Passes this activity as both of the first two arguments, together with the bitmap, then
	 * starts the task through execute.
	 */
	final void saveBitmapAsync(Bitmap bitmap)
	{
		new SaveBitmapTask(this, this, bitmap).execute();
	}

	/**
	 * Maps background button N to drawable image_big_echo_N on bigEchoImage; any other view id
	 * falls to default and leaves the background unchanged. A new background button needs a case
	 * both here and in onClick.
	 */
	public void SetBackground(View view) {
		switch (view.getId()) {
		case R.id.ibEchoBackground1:
			bigEchoImage.setImageResource(R.drawable.image_big_echo_1);
		break;
		case R.id.ibEchoBackground2:
			bigEchoImage.setImageResource(R.drawable.image_big_echo_2);
		break;
		case R.id.ibEchoBackground3:
			bigEchoImage.setImageResource(R.drawable.image_big_echo_3);
		break;
		case R.id.ibEchoBackground4:
			bigEchoImage.setImageResource(R.drawable.image_big_echo_4);
		break;
		case R.id.ibEchoBackground5:
			bigEchoImage.setImageResource(R.drawable.image_big_echo_5);
		break;
		case R.id.ibEchoBackground6:
			bigEchoImage.setImageResource(R.drawable.image_big_echo_6);
		break;
		case R.id.ibEchoBackground7:
			bigEchoImage.setImageResource(R.drawable.image_big_echo_7);
		break;
		case R.id.ibEchoBackground8:
			bigEchoImage.setImageResource(R.drawable.image_big_echo_8);
		break;
		case R.id.ibEchoBackground9:
			bigEchoImage.setImageResource(R.drawable.image_big_echo_9);
		break;
		case R.id.ibEchoBackground10:
			bigEchoImage.setImageResource(R.drawable.image_big_echo_10);
		break;
		case R.id.ibEchoBackground11:
			bigEchoImage.setImageResource(R.drawable.image_big_echo_11);
		break;
		case R.id.ibEchoBackground12:
			bigEchoImage.setImageResource(R.drawable.image_big_echo_12);
		break;
		case R.id.ibEchoBackground13:
			bigEchoImage.setImageResource(R.drawable.image_big_echo_13);
		break;
		case R.id.ibEchoBackground14:
			bigEchoImage.setImageResource(R.drawable.image_big_echo_14);
		break;
		case R.id.ibEchoBackground15:
			bigEchoImage.setImageResource(R.drawable.image_big_echo_15);
		break;
		case R.id.ibEchoBackground16:
			bigEchoImage.setImageResource(R.drawable.image_big_echo_16);
		break;
		case R.id.ibEchoBackground17:
			bigEchoImage.setImageResource(R.drawable.image_big_echo_17);
		break;
		case R.id.ibEchoBackground18:
			bigEchoImage.setImageResource(R.drawable.image_big_echo_18);
		break;
		default:
		break;
		}
	}

	/**
	 * A scale of -1 on x mirrors the pixels left to right, and createBitmap with a matrix shifts
	 * the result back into place, so the output has the source's size. filter is false because a
	 * pure mirror needs no resampling. Density is set to DENSITY_DEFAULT (160 dpi).
	 */
	public Bitmap flipHorizontal(Bitmap src) {
		Matrix mat = new Matrix();
		mat.preScale(-1.0f, 1.0f);

		Bitmap bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
				src.getHeight(), mat, false);
		bmp.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		return bmp;
	}

	/**
	 * Rebuilt on every showCropDialog call; pickedUri holds the gallery image chosen for it.
	 */
	Dialog cropDialog;
	Uri pickedUri;

	/**
	 * Builds a full-screen dialog with a transparent window background that the back key cannot
	 * cancel. It starts a LoadImageTask, looks up the dialog's views, wires the crop and rotate
	 * buttons to listener objects with both buttons disabled, and then shows the dialog.
	 */
	public void showCropDialog() { 

		cropDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

		cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		cropDialog.setCancelable(false);
		cropDialog.setContentView(R.layout.dialog_image_crop);

		// Any exception from starting the task is caught and dropped, and the dialog is still
		// built and shown.
		try {
			new LoadImageTask(this).execute("abcd");
		} catch (Exception e) {
		}
		cropLayout = (RelativeLayout)cropDialog.findViewById(R.id.relativeCropDialog);
		cropImageView = (Views_TouchImageViews)cropDialog.findViewById(R.id.touchImageCropDialog);
		cropConfirmButton = (Button)cropDialog.findViewById(R.id.buttonCrop);
		cropRotateButton = (Button)cropDialog.findViewById(R.id.buttonRotate);

		cropConfirmButton.setEnabled(false);
		cropRotateButton.setEnabled(false);

		cropConfirmButton.setOnClickListener(new CropConfirmListener(this));
		cropRotateButton.setOnClickListener(new RotateClickListener(this));
		cropDialog.show();
	}

	/**
	 * Asks the system picker for an image from external media; request code 100 is what
	 * onActivityResult matches to open the crop dialog.
	 */
	public void openGallery(View v) {

		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, 100);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK && requestCode ==100)
		{
			pickedUri = data.getData();
			showCropDialog();
		}
		else if(requestCode==1009 &&  ImageNames.resultBitmap!=null &&  data!=null) {
			// Order matters here. The size fields come first because scaleSourceBitmap reads them,
			// flippedBitmap is built from the new mirrorBitmap, then the tiles are refreshed and
			// zoom and pan are cleared. An exception is printed and keeps whatever fields were
			// already assigned.
			try{
			sourceBitmap = ImageNames.resultBitmap;
			sourceWidth = sourceBitmap.getWidth();
			sourceHeight = sourceBitmap.getHeight();
			mirrorBitmap = scaleSourceBitmap();
			flippedBitmap = flipHorizontal(mirrorBitmap);
			applyMirrorBitmaps();
			resetTransform();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Draws the whole source into a new ARGB_8888 bitmap at 90% of the cached size, truncating
	 * each side through the int cast: 1000x750 gives 900x675, and a side of 333 gives 299 (from
	 * 299.7). A side under 2 pixels becomes 0, which createBitmap rejects. The default Paint does
	 * no bitmap filtering.
	 */
	private Bitmap scaleSourceBitmap()
	{
		double scale = 0.9;
		Bitmap bitmap = Bitmap.createBitmap((int)(sourceWidth*scale),(int)(sourceHeight*scale), Bitmap.Config.ARGB_8888);
		Paint paint =new Paint();
		new Canvas(bitmap).drawBitmap(sourceBitmap, null, new Rect(0,0,(int)(sourceWidth*scale), (int)(sourceHeight*scale)), paint);
		return bitmap;
	}

	/**
	 * Puts mirrorBitmap in every tile except images 4 to 6 of layouts 9 and 10, which get
	 * flippedBitmap, so those two layouts show plain copies next to mirrored ones. It then sets
	 * fixed opacities on some tiles of layouts 1 to 5 and 8. Layout 5 is the reverse of the
	 * others: tile 1 is faintest at 127 and tiles 2 to 6 rise to 240. Tiles in layouts 6, 7 and 9
	 * to 12 get no alpha here. bindEchoViews must run first.
	 */
	public void applyMirrorBitmaps()
	{
		echoView1Image1.setImageBitmap(mirrorBitmap);
		echoView1Image2.setImageBitmap(mirrorBitmap);
		echoView1Image3.setImageBitmap(mirrorBitmap);
		echoView1Image4.setImageBitmap(mirrorBitmap);
		echoView1Image5.setImageBitmap(mirrorBitmap);
		echoView1Image6.setImageBitmap(mirrorBitmap);
		echoView2Image1.setImageBitmap(mirrorBitmap);
		echoView2Image2.setImageBitmap(mirrorBitmap);
		echoView2Image3.setImageBitmap(mirrorBitmap);
		echoView2Image4.setImageBitmap(mirrorBitmap);
		echoView2Image5.setImageBitmap(mirrorBitmap);
		echoView2Image6.setImageBitmap(mirrorBitmap);
		echoView3Image1.setImageBitmap(mirrorBitmap);
		echoView3Image2.setImageBitmap(mirrorBitmap);
		echoView3Image3.setImageBitmap(mirrorBitmap);
		echoView3Image4.setImageBitmap(mirrorBitmap);
		echoView3Image5.setImageBitmap(mirrorBitmap);
		echoView4Image1.setImageBitmap(mirrorBitmap);
		echoView4Image2.setImageBitmap(mirrorBitmap);
		echoView4Image3.setImageBitmap(mirrorBitmap);
		echoView4Image4.setImageBitmap(mirrorBitmap);
		echoView4Image5.setImageBitmap(mirrorBitmap);
		echoView5Image1.setImageBitmap(mirrorBitmap);
		echoView5Image2.setImageBitmap(mirrorBitmap);
		echoView5Image3.setImageBitmap(mirrorBitmap);
		echoView5Image4.setImageBitmap(mirrorBitmap);
		echoView5Image5.setImageBitmap(mirrorBitmap);
		echoView5Image6.setImageBitmap(mirrorBitmap);
		echoView5Image7.setImageBitmap(mirrorBitmap);
		echoView5Image8.setImageBitmap(mirrorBitmap);
		echoView5Image9.setImageBitmap(mirrorBitmap);
		echoView6Image1.setImageBitmap(mirrorBitmap);
		echoView6Image2.setImageBitmap(mirrorBitmap);
		echoView6Image3.setImageBitmap(mirrorBitmap);
		echoView7Image1.setImageBitmap(mirrorBitmap);
		echoView7Image2.setImageBitmap(mirrorBitmap);
		echoView7Image3.setImageBitmap(mirrorBitmap);
		echoView8Image1.setImageBitmap(mirrorBitmap);
		echoView8Image2.setImageBitmap(mirrorBitmap);
		echoView8Image3.setImageBitmap(mirrorBitmap);
		echoView8Image4.setImageBitmap(mirrorBitmap);
		echoView8Image5.setImageBitmap(mirrorBitmap);
		echoView8Image6.setImageBitmap(mirrorBitmap);
		echoView8Image7.setImageBitmap(mirrorBitmap);
		echoView8Image8.setImageBitmap(mirrorBitmap);
		echoView8Image9.setImageBitmap(mirrorBitmap);
		echoView9Image1.setImageBitmap(mirrorBitmap);
		echoView9Image2.setImageBitmap(mirrorBitmap);
		echoView9Image3.setImageBitmap(mirrorBitmap);
		echoView9Image4.setImageBitmap(flippedBitmap);
		echoView9Image5.setImageBitmap(flippedBitmap);
		echoView9Image6.setImageBitmap(flippedBitmap);
		echoView10Image1.setImageBitmap(mirrorBitmap);
		echoView10Image2.setImageBitmap(mirrorBitmap);
		echoView10Image3.setImageBitmap(mirrorBitmap);
		echoView10Image4.setImageBitmap(flippedBitmap);
		echoView10Image5.setImageBitmap(flippedBitmap);
		echoView10Image6.setImageBitmap(flippedBitmap);
		echoView11Image1.setImageBitmap(mirrorBitmap);
		echoView11Image2.setImageBitmap(mirrorBitmap);
		echoView11Image3.setImageBitmap(mirrorBitmap);
		echoView11Image4.setImageBitmap(mirrorBitmap);
		echoView11Image5.setImageBitmap(mirrorBitmap);
		echoView11Image6.setImageBitmap(mirrorBitmap);
		echoView11Image7.setImageBitmap(mirrorBitmap);
		echoView11Image8.setImageBitmap(mirrorBitmap);
		echoView11Image9.setImageBitmap(mirrorBitmap);
		echoView12Image1.setImageBitmap(mirrorBitmap);
		echoView12Image2.setImageBitmap(mirrorBitmap);
		echoView12Image3.setImageBitmap(mirrorBitmap);
		echoView12Image4.setImageBitmap(mirrorBitmap);
		echoView12Image5.setImageBitmap(mirrorBitmap);
		echoView12Image6.setImageBitmap(mirrorBitmap);
		echoView12Image7.setImageBitmap(mirrorBitmap);
		echoView12Image8.setImageBitmap(mirrorBitmap);
		echoView12Image9.setImageBitmap(mirrorBitmap);

		// ImageView.setAlpha(int) takes 0 to 255, so 127 is about half opaque and 240 about 94%.
		// The values are absolute, so repeated calls give the same fade.
		echoView1Image2.setAlpha(240);
		echoView1Image3.setAlpha(210);
		echoView1Image4.setAlpha(167);
		echoView1Image5.setAlpha(127);
		echoView1Image6.setAlpha(100);
		echoView2Image2.setAlpha(240);
		echoView2Image3.setAlpha(210);
		echoView2Image4.setAlpha(167);
		echoView2Image5.setAlpha(127);
		echoView2Image6.setAlpha(127);
		echoView3Image2.setAlpha(240);
		echoView3Image3.setAlpha(210);
		echoView3Image4.setAlpha(127);
		echoView3Image5.setAlpha(100);
		echoView4Image2.setAlpha(240);
		echoView4Image3.setAlpha(210);
		echoView4Image4.setAlpha(127);
		echoView4Image5.setAlpha(100);
		echoView5Image1.setAlpha(127);
		echoView5Image2.setAlpha(180);
		echoView5Image3.setAlpha(180);
		echoView5Image4.setAlpha(210);
		echoView5Image5.setAlpha(210);
		echoView5Image6.setAlpha(240);
		echoView5Image6.setAlpha(240);
		echoView8Image4.setAlpha(220);
		echoView8Image5.setAlpha(220);
		echoView8Image6.setAlpha(180);
		echoView8Image7.setAlpha(180);
		echoView8Image8.setAlpha(127);
		echoView8Image9.setAlpha(127);
	}

	/**
	 * Shows the echo layout that matches the tapped type button (type N shows layout N) and hides
	 * the other eleven with INVISIBLE, which keeps their space in the parent. An unlisted id
	 * leaves visibility as it was. Takes a View so it fits the click-handler signature.
	 */
	public void selectBgs(View view)
	{
		switch (view.getId()) {
		case R.id.ibEchoMirrorType1:
			echoViewLayout1.setVisibility(View.VISIBLE);
			echoViewLayout2.setVisibility(View.INVISIBLE);
			echoViewLayout3.setVisibility(View.INVISIBLE);
			echoViewLayout4.setVisibility(View.INVISIBLE);
			echoViewLayout5.setVisibility(View.INVISIBLE);
			echoViewLayout6.setVisibility(View.INVISIBLE);
			echoViewLayout7.setVisibility(View.INVISIBLE);
			echoViewLayout8.setVisibility(View.INVISIBLE);
			echoViewLayout9.setVisibility(View.INVISIBLE);
			echoViewLayout10.setVisibility(View.INVISIBLE);
			echoViewLayout11.setVisibility(View.INVISIBLE);
			echoViewLayout12.setVisibility(View.INVISIBLE);
			break;

		case R.id.ibEchoMirrorType2:
			echoViewLayout1.setVisibility(View.INVISIBLE);
			echoViewLayout2.setVisibility(View.VISIBLE);
			echoViewLayout3.setVisibility(View.INVISIBLE);
			echoViewLayout4.setVisibility(View.INVISIBLE);
			echoViewLayout5.setVisibility(View.INVISIBLE);
			echoViewLayout6.setVisibility(View.INVISIBLE);
			echoViewLayout7.setVisibility(View.INVISIBLE);
			echoViewLayout8.setVisibility(View.INVISIBLE);
			echoViewLayout9.setVisibility(View.INVISIBLE);
			echoViewLayout10.setVisibility(View.INVISIBLE);
			echoViewLayout11.setVisibility(View.INVISIBLE);
			echoViewLayout12.setVisibility(View.INVISIBLE);
			break;

		case R.id.ibEchoMirrorType3:
			echoViewLayout1.setVisibility(View.INVISIBLE);
			echoViewLayout2.setVisibility(View.INVISIBLE);
			echoViewLayout3.setVisibility(View.VISIBLE);
			echoViewLayout4.setVisibility(View.INVISIBLE);
			echoViewLayout5.setVisibility(View.INVISIBLE);
			echoViewLayout6.setVisibility(View.INVISIBLE);
			echoViewLayout7.setVisibility(View.INVISIBLE);
			echoViewLayout8.setVisibility(View.INVISIBLE);
			echoViewLayout9.setVisibility(View.INVISIBLE);
			echoViewLayout10.setVisibility(View.INVISIBLE);
			echoViewLayout11.setVisibility(View.INVISIBLE);
			echoViewLayout12.setVisibility(View.INVISIBLE);
			break;

		case R.id.ibEchoMirrorType4:
			echoViewLayout1.setVisibility(View.INVISIBLE);
			echoViewLayout2.setVisibility(View.INVISIBLE);
			echoViewLayout3.setVisibility(View.INVISIBLE);
			echoViewLayout4.setVisibility(View.VISIBLE);
			echoViewLayout5.setVisibility(View.INVISIBLE);
			echoViewLayout6.setVisibility(View.INVISIBLE);
			echoViewLayout7.setVisibility(View.INVISIBLE);
			echoViewLayout8.setVisibility(View.INVISIBLE);
			echoViewLayout9.setVisibility(View.INVISIBLE);
			echoViewLayout10.setVisibility(View.INVISIBLE);
			echoViewLayout11.setVisibility(View.INVISIBLE);
			echoViewLayout12.setVisibility(View.INVISIBLE);
			break;

		case R.id.ibEchoMirrorType5:
			echoViewLayout1.setVisibility(View.INVISIBLE);
			echoViewLayout2.setVisibility(View.INVISIBLE);
			echoViewLayout3.setVisibility(View.INVISIBLE);
			echoViewLayout4.setVisibility(View.INVISIBLE);
			echoViewLayout5.setVisibility(View.VISIBLE);
			echoViewLayout6.setVisibility(View.INVISIBLE);
			echoViewLayout7.setVisibility(View.INVISIBLE);
			echoViewLayout8.setVisibility(View.INVISIBLE);
			echoViewLayout9.setVisibility(View.INVISIBLE);
			echoViewLayout10.setVisibility(View.INVISIBLE);
			echoViewLayout11.setVisibility(View.INVISIBLE);
			echoViewLayout12.setVisibility(View.INVISIBLE);
			break;

		case R.id.ibEchoMirrorType6:
			echoViewLayout1.setVisibility(View.INVISIBLE);
			echoViewLayout2.setVisibility(View.INVISIBLE);
			echoViewLayout3.setVisibility(View.INVISIBLE);
			echoViewLayout4.setVisibility(View.INVISIBLE);
			echoViewLayout5.setVisibility(View.INVISIBLE);
			echoViewLayout6.setVisibility(View.VISIBLE);
			echoViewLayout7.setVisibility(View.INVISIBLE);
			echoViewLayout8.setVisibility(View.INVISIBLE);
			echoViewLayout9.setVisibility(View.INVISIBLE);
			echoViewLayout10.setVisibility(View.INVISIBLE);
			echoViewLayout11.setVisibility(View.INVISIBLE);
			echoViewLayout12.setVisibility(View.INVISIBLE);
			break;

		case R.id.ibEchoMirrorType7:
			echoViewLayout1.setVisibility(View.INVISIBLE);
			echoViewLayout2.setVisibility(View.INVISIBLE);
			echoViewLayout3.setVisibility(View.INVISIBLE);
			echoViewLayout4.setVisibility(View.INVISIBLE);
			echoViewLayout5.setVisibility(View.INVISIBLE);
			echoViewLayout6.setVisibility(View.INVISIBLE);
			echoViewLayout7.setVisibility(View.VISIBLE);
			echoViewLayout8.setVisibility(View.INVISIBLE);
			echoViewLayout9.setVisibility(View.INVISIBLE);
			echoViewLayout10.setVisibility(View.INVISIBLE);
			echoViewLayout11.setVisibility(View.INVISIBLE);
			echoViewLayout12.setVisibility(View.INVISIBLE);
			break;

		case R.id.ibEchoMirrorType8:
			echoViewLayout1.setVisibility(View.INVISIBLE);
			echoViewLayout2.setVisibility(View.INVISIBLE);
			echoViewLayout3.setVisibility(View.INVISIBLE);
			echoViewLayout4.setVisibility(View.INVISIBLE);
			echoViewLayout5.setVisibility(View.INVISIBLE);
			echoViewLayout6.setVisibility(View.INVISIBLE);
			echoViewLayout7.setVisibility(View.INVISIBLE);
			echoViewLayout8.setVisibility(View.VISIBLE);
			echoViewLayout9.setVisibility(View.INVISIBLE);
			echoViewLayout10.setVisibility(View.INVISIBLE);
			echoViewLayout11.setVisibility(View.INVISIBLE);
			echoViewLayout12.setVisibility(View.INVISIBLE);
			break;

		case R.id.ibEchoMirrorType9:
			echoViewLayout1.setVisibility(View.INVISIBLE);
			echoViewLayout2.setVisibility(View.INVISIBLE);
			echoViewLayout3.setVisibility(View.INVISIBLE);
			echoViewLayout4.setVisibility(View.INVISIBLE);
			echoViewLayout5.setVisibility(View.INVISIBLE);
			echoViewLayout6.setVisibility(View.INVISIBLE);
			echoViewLayout7.setVisibility(View.INVISIBLE);
			echoViewLayout8.setVisibility(View.INVISIBLE);
			echoViewLayout9.setVisibility(View.VISIBLE);
			echoViewLayout10.setVisibility(View.INVISIBLE);
			echoViewLayout11.setVisibility(View.INVISIBLE);
			echoViewLayout12.setVisibility(View.INVISIBLE);
			break;

		case R.id.ibEchoMirrorType10:
			echoViewLayout1.setVisibility(View.INVISIBLE);
			echoViewLayout2.setVisibility(View.INVISIBLE);
			echoViewLayout3.setVisibility(View.INVISIBLE);
			echoViewLayout4.setVisibility(View.INVISIBLE);
			echoViewLayout5.setVisibility(View.INVISIBLE);
			echoViewLayout6.setVisibility(View.INVISIBLE);
			echoViewLayout7.setVisibility(View.INVISIBLE);
			echoViewLayout8.setVisibility(View.INVISIBLE);
			echoViewLayout9.setVisibility(View.INVISIBLE);
			echoViewLayout10.setVisibility(View.VISIBLE);
			echoViewLayout11.setVisibility(View.INVISIBLE);
			echoViewLayout12.setVisibility(View.INVISIBLE);
			break;

		case R.id.ibEchoMirrorType11:
			echoViewLayout1.setVisibility(View.INVISIBLE);
			echoViewLayout2.setVisibility(View.INVISIBLE);
			echoViewLayout3.setVisibility(View.INVISIBLE);
			echoViewLayout4.setVisibility(View.INVISIBLE);
			echoViewLayout5.setVisibility(View.INVISIBLE);
			echoViewLayout6.setVisibility(View.INVISIBLE);
			echoViewLayout7.setVisibility(View.INVISIBLE);
			echoViewLayout8.setVisibility(View.INVISIBLE);
			echoViewLayout9.setVisibility(View.INVISIBLE);
			echoViewLayout10.setVisibility(View.INVISIBLE);
			echoViewLayout11.setVisibility(View.VISIBLE);
			echoViewLayout12.setVisibility(View.INVISIBLE);
			break;

		case R.id.ibEchoMirrorType12:
			echoViewLayout1.setVisibility(View.INVISIBLE);
			echoViewLayout2.setVisibility(View.INVISIBLE);
			echoViewLayout3.setVisibility(View.INVISIBLE);
			echoViewLayout4.setVisibility(View.INVISIBLE);
			echoViewLayout5.setVisibility(View.INVISIBLE);
			echoViewLayout6.setVisibility(View.INVISIBLE);
			echoViewLayout7.setVisibility(View.INVISIBLE);
			echoViewLayout8.setVisibility(View.INVISIBLE);
			echoViewLayout9.setVisibility(View.INVISIBLE);
			echoViewLayout10.setVisibility(View.INVISIBLE);
			echoViewLayout11.setVisibility(View.INVISIBLE);
			echoViewLayout12.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Looks up all twelve layouts, shows only the first, sets the background to image_big_echo_1
	 * and assigns every tile field. The ids are read from the content view, so setContentView must
	 * come first, and an id missing from that layout leaves its field null.
	 */
	public void bindEchoViews()
	{
		echoViewLayout1 = (RelativeLayout)findViewById(R.id.relativeEchoView1);
		echoViewLayout2 = (RelativeLayout)findViewById(R.id.relativeEchoView2);
		echoViewLayout3 = (RelativeLayout)findViewById(R.id.relativeEchoView3);
		echoViewLayout4 = (RelativeLayout)findViewById(R.id.relativeEchoView4);
		echoViewLayout5 = (RelativeLayout)findViewById(R.id.relativeEchoView5);
		echoViewLayout6 = (RelativeLayout)findViewById(R.id.relativeEchoView6);
		echoViewLayout7 = (RelativeLayout)findViewById(R.id.relativeEchoView7);
		echoViewLayout8 = (RelativeLayout)findViewById(R.id.relativeEchoView8);
		echoViewLayout9 = (RelativeLayout)findViewById(R.id.relativeEchoView9);
		echoViewLayout10 = (RelativeLayout)findViewById(R.id.relativeEchoView10);
		echoViewLayout11 = (RelativeLayout)findViewById(R.id.relativeEchoView11);
		echoViewLayout12 = (RelativeLayout)findViewById(R.id.relativeEchoView12);

		echoViewLayout1.setVisibility(View.VISIBLE);
		echoViewLayout2.setVisibility(View.INVISIBLE);
		echoViewLayout3.setVisibility(View.INVISIBLE);
		echoViewLayout4.setVisibility(View.INVISIBLE);
		echoViewLayout5.setVisibility(View.INVISIBLE);
		echoViewLayout6.setVisibility(View.INVISIBLE);
		echoViewLayout7.setVisibility(View.INVISIBLE);
		echoViewLayout8.setVisibility(View.INVISIBLE);
		echoViewLayout9.setVisibility(View.INVISIBLE);
		echoViewLayout10.setVisibility(View.INVISIBLE);
		echoViewLayout11.setVisibility(View.INVISIBLE);
		echoViewLayout12.setVisibility(View.INVISIBLE);

		bigEchoImage = (ImageView)findViewById(R.id.imgEcho1);
		bigEchoImage.setImageResource(R.drawable.image_big_echo_1);

		echoView1Image1 = (ImageView)findViewById(R.id.imageViewEchoView1_1);
		echoView1Image2 = (ImageView)findViewById(R.id.imageViewEchoView1_2);
		echoView1Image3 = (ImageView)findViewById(R.id.imageViewEchoView1_3);
		echoView1Image4 = (ImageView)findViewById(R.id.imageViewEchoView1_4);
		echoView1Image5 = (ImageView)findViewById(R.id.imageViewEchoView1_5);
		echoView1Image6 = (ImageView)findViewById(R.id.imageViewEchoView1_6);

		echoView2Image1 = (ImageView)findViewById(R.id.imageViewEchoView2_1);
		echoView2Image2 = (ImageView)findViewById(R.id.imageViewEchoView2_2);
		echoView2Image3 = (ImageView)findViewById(R.id.imageViewEchoView2_3);
		echoView2Image4 = (ImageView)findViewById(R.id.imageViewEchoView2_4);
		echoView2Image5 = (ImageView)findViewById(R.id.imageViewEchoView2_5);
		echoView2Image6 = (ImageView)findViewById(R.id.imageViewEchoView2_6);

		echoView3Image1 = (ImageView)findViewById(R.id.imageViewEchoView3_1);
		echoView3Image2 = (ImageView)findViewById(R.id.imageViewEchoView3_2);
		echoView3Image3 = (ImageView)findViewById(R.id.imageViewEchoView3_3);
		echoView3Image4 = (ImageView)findViewById(R.id.imageViewEchoView3_4);
		echoView3Image5 = (ImageView)findViewById(R.id.imageViewEchoView3_5);

		echoView4Image1 = (ImageView)findViewById(R.id.imageViewEchoView4_1);
		echoView4Image2 = (ImageView)findViewById(R.id.imageViewEchoView4_2);
		echoView4Image3 = (ImageView)findViewById(R.id.imageViewEchoView4_3);
		echoView4Image4 = (ImageView)findViewById(R.id.imageViewEchoView4_4);
		echoView4Image5 = (ImageView)findViewById(R.id.imageViewEchoView4_5);

		echoView5Image1 = (ImageView)findViewById(R.id.imageViewEchoView5_1);
		echoView5Image2 = (ImageView)findViewById(R.id.imageViewEchoView5_2);
		echoView5Image3 = (ImageView)findViewById(R.id.imageViewEchoView5_3);
		echoView5Image4 = (ImageView)findViewById(R.id.imageViewEchoView5_4);
		echoView5Image5 = (ImageView)findViewById(R.id.imageViewEchoView5_5);
		echoView5Image6 = (ImageView)findViewById(R.id.imageViewEchoView5_6);
		echoView5Image7 = (ImageView)findViewById(R.id.imageViewEchoView5_7);
		echoView5Image8 = (ImageView)findViewById(R.id.imageViewEchoView5_8);
		echoView5Image9 = (ImageView)findViewById(R.id.imageViewEchoView5_9);

		echoView6Image1 = (ImageView)findViewById(R.id.imageViewEchoView6_1);
		echoView6Image2 = (ImageView)findViewById(R.id.imageViewEchoView6_2);
		echoView6Image3 = (ImageView)findViewById(R.id.imageViewEchoView6_3);

		echoView7Image1 = (ImageView)findViewById(R.id.imageViewEchoView7_1);
		echoView7Image2 = (ImageView)findViewById(R.id.imageViewEchoView7_2);
		echoView7Image3 = (ImageView)findViewById(R.id.imageViewEchoView7_3);

		echoView8Image1 = (ImageView)findViewById(R.id.imageViewEchoView8_1);
		echoView8Image2 = (ImageView)findViewById(R.id.imageViewEchoView8_2);
		echoView8Image3 = (ImageView)findViewById(R.id.imageViewEchoView8_3);
		echoView8Image4 = (ImageView)findViewById(R.id.imageViewEchoView8_4);
		echoView8Image5 = (ImageView)findViewById(R.id.imageViewEchoView8_5);
		echoView8Image6 = (ImageView)findViewById(R.id.imageViewEchoView8_6);
		echoView8Image7 = (ImageView)findViewById(R.id.imageViewEchoView8_7);
		echoView8Image8 = (ImageView)findViewById(R.id.imageViewEchoView8_8);
		echoView8Image9 = (ImageView)findViewById(R.id.imageViewEchoView8_9);

		echoView9Image1 = (ImageView)findViewById(R.id.imageViewEchoView9_1);
		echoView9Image2 = (ImageView)findViewById(R.id.imageViewEchoView9_2);
		echoView9Image3 = (ImageView)findViewById(R.id.imageViewEchoView9_3);
		echoView9Image4 = (ImageView)findViewById(R.id.imageViewEchoView9_4);
		echoView9Image5 = (ImageView)findViewById(R.id.imageViewEchoView9_5);
		echoView9Image6 = (ImageView)findViewById(R.id.imageViewEchoView9_6);

		echoView10Image1 = (ImageView)findViewById(R.id.imageViewEchoView10_1);
		echoView10Image2 = (ImageView)findViewById(R.id.imageViewEchoView10_2);
		echoView10Image3 = (ImageView)findViewById(R.id.imageViewEchoView10_3);
		echoView10Image4 = (ImageView)findViewById(R.id.imageViewEchoView10_4);
		echoView10Image5 = (ImageView)findViewById(R.id.imageViewEchoView10_5);
		echoView10Image6 = (ImageView)findViewById(R.id.imageViewEchoView10_6);

		echoView11Image1 = (ImageView)findViewById(R.id.imageViewEchoView11_1);
		echoView11Image2 = (ImageView)findViewById(R.id.imageViewEchoView11_2);
		echoView11Image3 = (ImageView)findViewById(R.id.imageViewEchoView11_3);
		echoView11Image4 = (ImageView)findViewById(R.id.imageViewEchoView11_4);
		echoView11Image5 = (ImageView)findViewById(R.id.imageViewEchoView11_5);
		echoView11Image6 = (ImageView)findViewById(R.id.imageViewEchoView11_6);
		echoView11Image7 = (ImageView)findViewById(R.id.imageViewEchoView11_7);
		echoView11Image8 = (ImageView)findViewById(R.id.imageViewEchoView11_8);
		echoView11Image9 = (ImageView)findViewById(R.id.imageViewEchoView11_9);

		echoView12Image1 = (ImageView)findViewById(R.id.imageViewEchoView12_1);
		echoView12Image2 = (ImageView)findViewById(R.id.imageViewEchoView12_2);
		echoView12Image3 = (ImageView)findViewById(R.id.imageViewEchoView12_3);
		echoView12Image4 = (ImageView)findViewById(R.id.imageViewEchoView12_4);
		echoView12Image5 = (ImageView)findViewById(R.id.imageViewEchoView12_5);
		echoView12Image6 = (ImageView)findViewById(R.id.imageViewEchoView12_6);
		echoView12Image7 = (ImageView)findViewById(R.id.imageViewEchoView12_7);
		echoView12Image8 = (ImageView)findViewById(R.id.imageViewEchoView12_8);
		echoView12Image9 = (ImageView)findViewById(	R.id.imageViewEchoView12_9);
	}

	/**
	 * Writes savingBitmap as a PNG named from the static ImageNames.fileName plus ".png" into
	 * DCIM/<app_name>/saved/ under external storage, then broadcasts a media-scan intent for that
	 * file. Returns true on success and false on any IOException, including FileNotFoundException.
	 * Other runtime exceptions, such as a null bitmap, propagate.
	 */
	public boolean saveImage(String imageName, int quality, Bitmap savingBitmap) {
		boolean flag = true;
		String path = Environment.getExternalStorageDirectory().toString()
				+ "/DCIM/" + getApplicationContext()
				.getResources().getString(R.string.app_name)
				+ "/saved/";
		try {
			File dir = new File(path);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// The PNG is encoded into memory first and then written to the file in a single call.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();

			Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			File file = new File(path, ImageNames.fileName + ".png");
			Uri contentUri = Uri.fromFile(file);

			mediaScanIntent.setData(contentUri);

			file.createNewFile();
			FileOutputStream fo = new FileOutputStream(file, true);
			savingBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
			// The finally block closes the stream even when the write throws, and that IOException
			// still reaches the catch below.
			try {
				fo.write(bytes.toByteArray());
			} finally {
				fo.close();
			}
			// The scanner is told once the file is written.
			this.sendBroadcast(mediaScanIntent);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			flag = false;
		} catch (IOException e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	/**
	 * Shows the interstitial only once it has finished loading; otherwise it requests another
	 * load, so an early call shows nothing and the ad appears on a later call.
	 */
	final void showAdOrLoad() {
		if (interstitialAd != null && interstitialAd.isLoaded())
			interstitialAd.show();
		else
			loadAd();
	}

	/**
	 * Sends no request when an ad is already loaded. The request is tagged for child-directed
	 * treatment.
	 */
	final void loadAd(){
		if(!interstitialAd.isLoaded()){
			AdRequest ad_request = new AdRequest.Builder().tagForChildDirectedTreatment(true)
                    .build();
			interstitialAd.loadAd(ad_request);
		}
	}

	/**
	 * All eighteen background ids go to SetBackground, which switches on the id again; any other
	 * id is ignored here.
	 */
	@Override
	public void onClick(View view) {
		
		switch (view.getId()){
			case R.id.ibEchoBackground1:	
				SetBackground(view);
				break;
			case R.id.ibEchoBackground2:
				SetBackground(view);
				break;
			case R.id.ibEchoBackground3:
				SetBackground(view);
				break;
			case R.id.ibEchoBackground4:
				SetBackground(view);
				break;
			case R.id.ibEchoBackground5:
				SetBackground(view);
				break;
			case R.id.ibEchoBackground6:
				SetBackground(view);
				break;
			case R.id.ibEchoBackground7:
				SetBackground(view);
				break;
			case R.id.ibEchoBackground8:
				SetBackground(view);
				break;
			case R.id.ibEchoBackground9:
				SetBackground(view);
				break;
			case R.id.ibEchoBackground10:
				SetBackground(view);
				break;
			case R.id.ibEchoBackground11:
				SetBackground(view);
				break;
			case R.id.ibEchoBackground12:
				SetBackground(view);
				break;
			case R.id.ibEchoBackground13:
				SetBackground(view);
				break;
			case R.id.ibEchoBackground14:
				SetBackground(view);
				break;
			case R.id.ibEchoBackground15:
				SetBackground(view);
				break;
			case R.id.ibEchoBackground16:
				SetBackground(view);
				break;
			case R.id.ibEchoBackground17:
				SetBackground(view);
				break;
			case R.id.ibEchoBackground18:
				SetBackground(view);
				break;
		}
	}
}
