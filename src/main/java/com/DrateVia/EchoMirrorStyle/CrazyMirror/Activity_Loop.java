/*
 * Lets the user trace a free-form outline over a photo and cut it out. onCreate decodes the image
 * named by the "uri_img" extra into the shared Activities_Slash.bitmap, scales a copy to fit the
 * screen into mBitmap, and puts a CropView of that size in mainLayout. Reset and Rotate rebuild
 * the CropView, which discards its traced points, and Rotate first turns mBitmap by 90 degrees.
 * Done builds a path from cropView.points, masks mBitmap with a blurred fill of it, shows the
 * result in myImageView, then opens a progress dialog and posts a CropRunnable. An interstitial ad
 * is loaded at start and is shown, or reloaded, through showInterstitialAd.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import welrovia.libs.save.ImageNames;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Activity_Loop extends Activity implements View.OnClickListener 
{
	/**
	 * Working size of the display copy, set by the fitting loops in onCreate; it is not updated
	 * when Rotate swaps the bitmap's sides.
	 */
	private int mImageWidth;
	private int mImageHeight;
	ImageView myImageView;
	ProgressDialog progressDialog;
	private RelativeLayout mainLayout;    
	private RelativeLayout helpLayout;
	private LinearLayout lin_reset,lin_done,lin_rotate;
	private ImageView closeImage;
	 private ImageView visibleImage;
	 /**
	  * Display size in pixels, which is also the size of the canvas applyCrop draws on.
	  */
	 private int SCREEN_WIDTH, SCREEN_HEIGHT;
	 /**
	  * The scaled, possibly rotated bitmap that CropView, applyCrop and captureMaskedView all draw
	  * at the origin.
	  */
	 private Bitmap mBitmap;
	 private CropView cropView;
	 private ImageView resetimg,doneimg,rotateimg;
	 private  TextView resettext,donetext,rotatetext;
	RelativeLayout cropLayout;
	/**
	 * Set to 90 on every Rotate press, so turns add up on mBitmap a quarter turn at a time.
	 */
	int rotation = 0;
	private Uri photoUri;
	 private InterstitialAd interstitialAd;
	 
	 /**
	  * Only builds the task and starts it, then returns without waiting for it.
	  */
	 void saveImage(Bitmap bitmap) {
            new SaveBitmapTask(this,this,bitmap).execute();
    }	
	/**
	 * Writes a PNG named ImageNames.fileName under DCIM/<app name>/. Returns false on any
	 * IOException.
	 */
	public boolean saveBitmapToFile(String imageName,int quality,Bitmap bitmapImage) {
	    // mkdirs below creates any missing folders along this path.
	    String path= Environment.getExternalStorageDirectory().toString() + "/DCIM/"+getApplicationContext().getResources().getString(R.string.app_name)+"/";
	    File file;
	    boolean b_flag=true;
	    try{file = new File(path);
	        if (!file.exists()) {
	            file.mkdirs();
	        }
				// The PNG is encoded into memory first and the bytes go to disk in one write;
				// finally closes the stream even if that write throws.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				Intent mediaScanIntent = new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE); //Broadcast the Media Scanner Intent to trigger it
				File f = new File(path,ImageNames.fileName+".png");
				Uri contentUri = Uri.fromFile(f);
				mediaScanIntent.setData(contentUri);
				f.createNewFile();
				FileOutputStream fo = new FileOutputStream(f,true);
				bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, baos);
				try {
					fo.write(baos.toByteArray());
				} finally {
					fo.close();
				}
				// The scanner is told once the file is written.
				this.sendBroadcast(mediaScanIntent);

		} catch (FileNotFoundException e) {            
	        e.printStackTrace();
	        b_flag=false;
	    }catch (IOException e) {
	        e.printStackTrace();
	        b_flag=false;
	    }
	    return b_flag;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loop);
		try {
			if (getIntent() != null) {

			// Any exception from the parse, open or decode is swallowed by the empty catch, so
			// Activities_Slash.bitmap keeps what it held before; opening through the content
			// resolver accepts content and file URIs alike.
			photoUri =  Uri.parse(getIntent().getStringExtra("uri_img"));
				InputStream in = getContentResolver().openInputStream(photoUri);
				// Kept in a static field shared with Activities_Slash; mBitmap is taken from it
				// below.
				Activities_Slash.bitmap = BitmapFactory.decodeStream(in);
				in.close();
			}
		} catch (Exception e) {
			
		}
		
		// The ad object must exist before loadInterstitialAd runs, because that method calls
		// isLoaded on it without a null check.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ads_interstial));
		interstitialAd.setAdListener(new LoopAdListener(this));
		loadInterstitialAd();
        mBitmap=Activities_Slash.bitmap;
		initViews();
		// Taken from the unscaled bitmap; the loops below change only these two ints until
		// createScaledBitmap applies them.
		mImageWidth = mBitmap.getWidth();
		mImageHeight = mBitmap.getHeight();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		SCREEN_WIDTH = metrics.widthPixels;
		SCREEN_HEIGHT = metrics.heightPixels;
		  float density = getResources().getDisplayMetrics().density;
		// The width limit leaves 1 dp and the height limit 60 dp, e.g. density 3 on 1080x1920
		// gives limits of 1077x1740.
		int set_imgwidth = SCREEN_WIDTH -(int)density;
		int set_imgheight = (SCREEN_HEIGHT -(int)(density * 60));
		// Scale the image down or up until it fits the available screen area
		if (mImageWidth >= set_imgwidth || mImageHeight >= set_imgheight) 
		{
			 // Each pass multiplies both sides by 0.9 and truncates to int, so the aspect ratio
			 // holds up to rounding. Example with limits 1077x1740: 2000x1500 becomes 1800x1350,
			 // then 1620x1215, 1458x1093, 1312x983, 1180x884 and 1062x795, where it stops. A side
			 // exactly equal to its limit enters this branch but skips the loop, so the bitmap is
			 // copied at its own size.
			 while (mImageWidth > set_imgwidth
			    		|| mImageHeight > set_imgheight ) {
			    		mImageWidth *= 0.9;
			    		mImageHeight *= 0.9;
			    		
			    		System.out.println("mImageWidth" + mImageWidth
			    				+ "mImageHeight" + mImageHeight);
			    	}
			 mBitmap = Bitmap.createScaledBitmap(mBitmap,
                     mImageWidth, mImageHeight, true);
			 System.out.println("mImageWidth" + mImageWidth
		    				+ "mImageHeight" + mImageHeight);
		}
		else 
		{
			
			// Growth stops before a 1.1 step would pass either limit: width 1000 against a limit
			// of 1058 stays 1000.
			while (mImageWidth * 1.1 < set_imgwidth  - 20
					&& mImageHeight * 1.1 < set_imgheight) {
				// Width also has to stay 20 px clear of its limit, and each step truncates:
				// 500x400 with limits 1077x1740 grows through 550x440 and 605x484 to 972x777,
				// since 1069.2 is not below 1057.
				mImageWidth *= 1.1;
				mImageHeight *= 1.1;
					
					System.out.println("mImageWidth" + mImageWidth
							+ "mImageHeight" + mImageHeight);
				
			}
			mBitmap = Bitmap.createScaledBitmap(mBitmap,
                    mImageWidth, mImageHeight, true);
			
			System.out.println("mImageWidth" + mImageWidth
    				+ "mImageHeight" + mImageHeight);
		}
		// Must follow the scaling, because the layout and the CropView are sized from mBitmap.
		setupCropView();		
	}
	private void initViews() 
	{
		mainLayout = (RelativeLayout) findViewById(R.id.relMainFreeCrop);
		lin_reset=(LinearLayout) findViewById(R.id.freeCropLinReset);
		lin_reset.setOnClickListener(this);
		lin_done=(LinearLayout) findViewById(R.id.freeCropLinDone);
		lin_done.setOnClickListener(this);
		helpLayout = (RelativeLayout) findViewById(R.id.relFreeCropHelp);
		helpLayout.setOnClickListener(this);
		closeImage = (ImageView) findViewById(R.id.imgCLoseLoop);
		visibleImage = (ImageView) findViewById(R.id.imgVisibleImage);
		myImageView = (ImageView) findViewById(R.id.imgFreeCropMyImage);
        lin_rotate=(LinearLayout) findViewById(R.id.freeCropLinRotate);
        lin_rotate.setOnClickListener(this);
        cropLayout=(RelativeLayout) findViewById(R.id.relFreeCrop1);
        // The crop result area stays hidden until Done is pressed.
        cropLayout.setVisibility(View.INVISIBLE);
        resettext=(TextView)findViewById(R.id.freeCropTextReset);
        resetimg=(ImageView)findViewById(R.id.freeCropImgReset);
        rotatetext=(TextView)findViewById(R.id.freeCropTextRotate);
        donetext=(TextView)findViewById(R.id.freeCropTextDone);
        doneimg=(ImageView)findViewById(R.id.freeCropImgDone);
        rotateimg=(ImageView)findViewById(R.id.freeCropImgRotate);
        		setButtonColors();
	}
	
	/**
	 * Resets all three buttons to one color; onClick calls this first and then colors the pressed
	 * button again.
	 */
	private void setButtonColors() 
	{
		resetimg.setColorFilter(getResources().getColor(R.color.slowwhite));
		resettext.setTextColor(getResources().getColor(R.color.slowwhite));
		rotateimg.setColorFilter(getResources().getColor(R.color.slowwhite));
		rotatetext.setTextColor(getResources().getColor(R.color.slowwhite));
		doneimg.setColorFilter(getResources().getColor(R.color.slowwhite));
		donetext.setTextColor(getResources().getColor(R.color.slowwhite));
	}
	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.freeCropLinReset:
			setButtonColors();
		resetimg.setColorFilter(getResources().getColor(R.color.slowwhite));	
		resettext.setTextColor(getResources().getColor(R.color.slowwhite));
		// The old preview is cleared, and the new CropView starts with no points.
		myImageView.setImageBitmap(null);			
				setupCropView();						
			break;
		case R.id.freeCropLinRotate:
			setButtonColors();	
		rotateimg.setColorFilter(getResources().getColor(R.color.slowwhite));
		rotatetext.setTextColor(getResources().getColor(R.color.slowwhite));
		// rotateBitmap swaps width and height, and setupCropView then resizes mainLayout to match.
		rotation=90;
		mBitmap=rotateBitmap(mBitmap, rotation);
		myImageView.setImageBitmap(null);		
		setupCropView();
			break;
		case R.id.freeCropLinDone:
			setButtonColors();
			doneimg.setColorFilter(getResources().getColor(R.color.slowwhite));
			donetext.setTextColor(getResources().getColor(R.color.slowwhite));
			cropLayout.setVisibility(View.VISIBLE);
			
			// With no traced points, only the toast is shown; nothing is cropped or saved.
			if (cropView.points.size()==0) 
			{
				Toast.makeText(getApplicationContext(),"Please Crop it", Toast.LENGTH_SHORT).show();
			}
			else
			{
			// Read from the view at the moment Done is pressed, it picks SRC_IN or SRC_OUT in
			// applyCrop.
			boolean keepInside=cropView.isKeepInside();
			 System.out.println("boolean_value"+keepInside);			
			applyCrop(keepInside);
			showProgressAndSave();
			}
			break;

		case R.id.relFreeCropHelp:
			helpLayout.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}
	private void showProgressAndSave()
	{
		// The Handler is created on the UI thread, so CropRunnable runs on it 100 ms after the
		// dialog is shown.
		progressDialog=ProgressDialog.show(this, "Please Wait...", "Image saving & ads loading");
		Handler handler=new Handler();
		handler.postDelayed(new CropRunnable(this),100);
	
	}

	
	/**
	 * The path starts at the first traced point and closes back to it. The 40 px blur softens the
	 * mask edge before the bitmap is composited into it.
	 */
	Bitmap captureMaskedView(View view) {
		
		// Sized to the given view, not to mBitmap; pixels beyond either one stay transparent.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap); 
		Paint paint = new Paint();
        paint.setMaskFilter(new BlurMaskFilter(40, BlurMaskFilter.Blur.NORMAL));
      paint.setAntiAlias(true);
		Path path = tracedPath();
		canvas.drawPath(path,paint);
		// The saved crop keeps the part the user chose, as applyCrop shows it.
		paint.setXfermode(new PorterDuffXfermode(cropView.isKeepInside() ? PorterDuff.Mode.SRC_IN : PorterDuff.Mode.SRC_OUT));
	    // Drawn at the origin as in applyCrop, so both results line up with the same path; the
	    // blurred edge of the mask gives a soft alpha border.
	    canvas.drawBitmap(mBitmap,0,0, paint);
		return bitmap;
	}
	/** The traced line, from the first point on; both the shown and the saved crop mask with it. */
	private Path tracedPath()
	{
		Path path = new Path();
		// With no points the path is empty, and with one point it holds only a moveTo, so the fill
		// draws nothing.
		for (int i = 0; i < cropView.points.size(); i++)
		{
			if (i == 0)
				path.moveTo(cropView.points.get(i).x, cropView.points.get(i).y);
			else
				path.lineTo(cropView.points.get(i).x, cropView.points.get(i).y);
		}
		return path;
	}
	public void applyCrop(boolean flag)
	{
		System.out.println("ImageCrop=-=-=-=-=-");
		// A screen-sized canvas using mBitmap's config; the path fill is the destination that the
		// bitmap is then composited against.
		Bitmap bitmap = Bitmap.createBitmap(SCREEN_WIDTH, SCREEN_HEIGHT, mBitmap.getConfig());
		Canvas canvas = new Canvas(bitmap); 
		  Paint paint = new Paint();
		     paint.setMaskFilter(new BlurMaskFilter(40, BlurMaskFilter.Blur.NORMAL));
		     paint.setAntiAlias(true);
		Path path = tracedPath();
			System.out.println("points"+cropView.points.size());
		canvas.drawPath(path,paint);
		// Keep either the inside or the outside of the drawn path
		if (flag) {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		} else {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		}
		canvas.drawBitmap(mBitmap, 0, 0, paint);
		// Only shows the result; nothing is written to disk here.
		myImageView.setImageBitmap(bitmap);
	}
	/**
	 * createBitmap with a matrix returns a new bitmap sized to the rotated bounds, so a 90 degree
	 * turn of 400x300 gives 300x400; a positive angle turns clockwise on screen.
	 */
	public static Bitmap rotateBitmap(Bitmap source, float angle)
	{
	      Matrix matrix = new Matrix();
	      matrix.postRotate(angle);
	      return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}
    /**
     * Each call replaces the CropView in mainLayout with a new one; cropView always refers to it.
     */
    final void setupCropView() {
	
		// The cast requires mainLayout to sit in a RelativeLayout; the layout is sized to match
		// mBitmap exactly.
		RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mainLayout
				.getLayoutParams();
		mParams.height =mBitmap.getHeight();
		mParams.width = mBitmap.getWidth();
		mainLayout.setLayoutParams(mParams);
		// The old view is removed first so the layout never holds two CropViews with separate
		// point lists.
		mainLayout.removeView(cropView);
		cropView = new CropView(this, mBitmap);
		
		mainLayout.addView(cropView);
	}
	final void showInterstitialAd() {
		// When no ad is ready, a load is started so that a later call can show one.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			
			loadInterstitialAd();
		}
	}
	
	
	final void loadInterstitialAd() {
		// A request is made only while no ad is loaded, and it is tagged for child-directed
		// treatment.
		if(!interstitialAd.isLoaded()){
			AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
			interstitialAd.loadAd(adRequest);
		}
	}
	@Override
	public void onBackPressed() 
	{
		// Back always goes to a fresh Activities_Slash, and this activity finishes.
		Intent intent=new Intent(Activity_Loop.this,Activities_Slash.class);
				startActivity(intent);
	
		finish();
	}
}
