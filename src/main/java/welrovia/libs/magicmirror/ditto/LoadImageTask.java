/*
 * Decodes the image at the activity's selected URI off the UI thread and shows it in a crop
 * dialog. onPreExecute builds a full-screen dialog with a transparent background and makes its
 * loading layout visible. doInBackground writes the decoded bitmap straight into the activity's
 * currentBitmap. onPostExecute then puts that bitmap in the crop view, enables the confirm and
 * rotate buttons, and hides the loading layout. The task's Bitmap result is always null, so the
 * image travels only through currentBitmap.
 */
package welrovia.libs.magicmirror.ditto;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.DrateVia.EchoMirrorStyle.CrazyMirror.R;

import java.io.IOException;
import java.io.InputStream;

class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
    final Activities_Ditto activity;
    /**
     * Loading layout inside the crop dialog: set in onPreExecute and hidden again in showResult.
     */
    LinearLayout cropLayout;

    LoadImageTask(Activities_Ditto ditto) {
        this.activity = ditto;
    }

    @Override
    protected Bitmap doInBackground(String... strings) {
        return decodeImage(strings);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        showResult(result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created here but not shown; the caller must show it.
        this.activity.cropDialog = new Dialog(this.activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.activity.cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.activity.cropDialog.setContentView(R.layout.dialog_image_crop);
        this.cropLayout = (LinearLayout) this.activity.cropDialog.findViewById(R.id.linearCropDialog);
        this.cropLayout.setVisibility(View.VISIBLE);
    }

    protected Bitmap decodeImage(String... strings) {
        try {
            // An IOException leaves currentBitmap unchanged. A stream that cannot be decoded sets
            // it to null.
            InputStream in = this.activity.getContentResolver().openInputStream(this.activity.selectedImageUri);
            this.activity.currentBitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The image is handed over through the activity field, not through this return value.
        return null;
    }

    protected void showResult(Bitmap result) {
        this.activity.cropImageView.setImageBitmap(this.activity.currentBitmap);
        this.activity.confirmCropButton.setEnabled(true);
        this.activity.rotateButton.setEnabled(true);
        this.cropLayout.setVisibility(View.GONE);
    }
}
