/*
 * Saves a bitmap in the background behind a loading dialog, then reports the result. onPreExecute
 * creates and shows the activity's progress dialog. doInBackground trims the bitmap to its
 * non-empty area, sets the shared ImageNames.fileName, and calls the activity's saveBitmap.
 * onSaveFinished dismisses the dialog. On success it records paths in preferences, opens the share
 * screen and shows an interstitial; otherwise it shows a failure toast. The saved flag carries the
 * outcome from the worker thread to the UI thread.
 */
package welrovia.libs.magicmirror.ditto;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.DrateVia.EchoMirrorStyle.CrazyMirror.Activities_ShareImage;
import com.DrateVia.EchoMirrorStyle.CrazyMirror.R;

import welrovia.libs.save.ImageNames;
import welrovia.libs.save.LoadingDialog;

import java.util.Calendar;

public class SaveImageTask extends AsyncTask<Void, Void, Void> {
    final Activities_Ditto activity;
    private Bitmap bitmap;
    /**
     * Size taken in the constructor, before any trimming; a zero side skips the save.
     */
    private int bitmapHeight;
    private int bitmapWidth;
    private Context context;
    /**
     * Written only in doInBackground. It stays false when either side is zero, which leads to the
     * failure toast.
     */
    private boolean saved;

    public SaveImageTask(Activities_Ditto ditto, Context context, Bitmap bitmap) {
        this.activity = ditto;
        this.context = context;
        // A null bitmap throws here, before the task can start.
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();
        this.bitmap = bitmap;
    }

    protected void onPreExecute() {
        this.activity.progressDialog = new LoadingDialog(this.activity);
        this.activity.progressDialog.setMessage("Saving Photo...");
        this.activity.progressDialog.show();
        super.onPreExecute();
    }

    protected Void doInBackground(Void... nothing) {
        if (!(this.bitmapWidth == 0 || this.bitmapHeight == 0)) {
            this.bitmap = cropToContent(this.bitmap);
            // The time-in-milliseconds suffix gives each save a new name. fileName is shared
            // static state that is read again when the paths are built.
            ImageNames.fileName = this.context.getString(R.string.app_name) + "_" + Calendar.getInstance().getTimeInMillis();
            // The empty folder argument and quality 100 go to the activity's saveBitmap, whose
            // boolean decides the toast.
            this.saved = this.activity.saveBitmap("", 100, this.bitmap);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        onSaveFinished(result);
    }

    protected void onSaveFinished(Void result) {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        if (this.saved) {
            Toast.makeText(this.context, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();
            // The put calls only stage values; commit writes them before the share screen starts.
            this.activity.prefsEditor.putInt("sharecollage", 2);
            // filePath points into the saved subfolder under the app-name folder, while the stored
            // path uses ImageNames.folderName directly under DCIM; both end in fileName plus .png.
            ImageNames.filePath = Environment.getExternalStorageDirectory() + "/DCIM/" + this.activity.getApplicationContext().getResources().getString(R.string.app_name) + "/saved/" + ImageNames.fileName + ".png";
            this.activity.prefsEditor.putString("path", Environment.getExternalStorageDirectory() + "/DCIM/" + ImageNames.folderName + "/" + ImageNames.fileName + ".png");
            this.activity.prefsEditor.commit();
            this.context.startActivity(new Intent(this.context, Activities_ShareImage.class));
            this.activity.showInterstitial();
        } else {
            Toast.makeText(this.context, "Saving Failed", Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(result);
    }

    // Trims the bitmap to the bounding box of its non-transparent pixels.
    public static Bitmap cropToContent(Bitmap bmp) {
        // The bounds start inverted (minimums at the full size, maximums at 0), so the first
        // non-empty pixel sets all four.
        int smallX = bmp.getWidth();
        int smallY = bmp.getHeight();
        int largeX = 0;
        int largeY = 0;
        for (int x = 0; x < bmp.getWidth(); x++) {
            for (int y = 0; y < bmp.getHeight(); y++) {
                // A pixel counts as empty only when its packed ARGB value is exactly 0. Opaque
                // black is non-zero, so it is kept.
                if (bmp.getPixel(x, y) != 0) {
                    if (smallY > y) {
                        smallY = y;
                    }
                    if (largeY < y) {
                        largeY = y;
                    }
                    if (smallX > x) {
                        smallX = x;
                    }
                    if (largeX < x) {
                        largeX = x;
                    }
                }
            }
        }
        // Size spans the outermost non-zero pixels: columns 10 to 19 give width 10. With no such
        // pixel it is 0 or less, and the original bitmap is returned.
        int width = largeX - smallX + 1;
        int height = largeY - smallY + 1;
        return (width <= 0 || height <= 0) ? bmp : Bitmap.createBitmap(bmp, smallX, smallY, width, height);
    }
}
