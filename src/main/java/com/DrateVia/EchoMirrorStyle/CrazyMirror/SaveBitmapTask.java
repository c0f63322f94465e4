package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.Calendar;

import welrovia.libs.save.ImageNames;
import welrovia.libs.save.LoadingDialog;

/**
 * Saves the free crop off the UI thread. doInBackground and onPostExecute forward to saveImage and
 * showResult, and the result is always null.
 */
public class SaveBitmapTask extends AsyncTask<Void, Void, Void> {
    final Activity_Loop activity;

    @Override
    protected Void doInBackground(Void... params) {
        return saveImage(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showResult(result);
    }

    private Context context;
    private Bitmap bitmap = null;
    private int width, height;
    private LoadingDialog progressDialog;
    private boolean saved;

    public SaveBitmapTask(Activity_Loop loop, Context context, Bitmap bitmap) {
        activity = loop;
        this.context = context;
        // The size is read in the constructor, so a null bitmap fails here, before the task runs.
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        this.bitmap = bitmap;

    }

    @Override
    protected void onPreExecute() {

        // onPreExecute runs on the UI thread, which is why the dialog can be shown here.
        progressDialog = new LoadingDialog(context);
        progressDialog.setMessage("Saving Photo...");
        progressDialog.show();
        super.onPreExecute();
    }

    protected Void saveImage(Void... params) {

        // A bitmap of zero width or height is not saved. saved stays false and showResult reports
        // failure.
        if (width != 0 && height != 0) {
            bitmap = cropTransparent(bitmap);
            // The name is the app name, an underscore, then the current epoch time in
            // milliseconds, so two saves a millisecond or more apart get different names.
            ImageNames.fileName = context.getString(R.string.app_name)
                    + "_" + Calendar.getInstance().getTimeInMillis();
            // saved carries the outcome to showResult, which runs on the UI thread after this
            // returns.
            saved = activity.saveBitmapToFile("", 100, bitmap);
        }
        return null;
    }

    protected void showResult(Void result) {
        if (progressDialog != null)
            progressDialog.dismiss();

        // On success this screen is replaced by Activities_Slash. On failure it stays open.
        if (saved) {
            Toast.makeText(context, "Saving photo in Crop Image", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, Activities_Slash.class);
            activity.startActivity(intent);
            activity.finish();
            activity.showInterstitialAd();
        } else
            Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();

        super.onPostExecute(result);
    }

    // Trims the fully transparent border around the drawn pixels
    private Bitmap cropTransparent(Bitmap sourceBitmap) {
        // Starting min at the full size and max at 0 lets the first non-empty pixel set all four
        // bounds.
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = 0;
        int maxY = 0;

        for (int x = 0; x < sourceBitmap.getWidth(); x++) {
            for (int y = 0; y < sourceBitmap.getHeight(); y++) {
                // Only a pixel value of exactly 0 counts as empty. A pixel with zero alpha but
                // non-zero colour bits counts as content.
                if (sourceBitmap.getPixel(x, y) != 0) {
                    if (minY > y) {
                        minY = y;
                    }
                    if (maxY < y) {
                        maxY = y;
                    }

                    if (minX > x) {
                        minX = x;
                    }
                    if (maxX < x) {
                        maxX = x;
                    }

                }
            }
        }
        // The bounds are inclusive indices, so the size is their difference plus one. Content in
        // columns 10 to 19 gives x 10 and width 10.
        int width = maxX - minX + 1;
        int height = maxY - minY + 1;
        Bitmap resultBitmap = null;
        // A fully empty bitmap leaves max below min, giving a size of 0 or less, and then the
        // source bitmap is returned as is.
        if (width > 0 && height > 0) {
            resultBitmap = Bitmap.createBitmap(sourceBitmap, minX, minY, width,
                    height);
        } else {
            resultBitmap = sourceBitmap;
        }
        return resultBitmap;
    }
}
