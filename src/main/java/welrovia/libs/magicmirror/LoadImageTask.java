package welrovia.libs.magicmirror;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import com.DrateVia.EchoMirrorStyle.CrazyMirror.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the picked image off the UI thread into activity.cachedBitmap and puts it in the crop
 * dialog, whose loading panel shows meanwhile.
 */
class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
    final Activities_Echo activity;
    View loadingPanel;

    LoadImageTask(Activities_Echo echo) {
        this.activity = echo;
    }

    /**
     * Runs on the UI thread from showCropDialog, after the dialog's content is set.
     */
    protected void onPreExecute() {
        super.onPreExecute();
        this.loadingPanel = this.activity.cropDialog.findViewById(R.id.linearCropDialog);
        this.loadingPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Always returns null; the decoded image reaches the UI through activity.cachedBitmap. That
     * field is null when the stream cannot be opened or decoded.
     */
    @Override
    protected Bitmap doInBackground(String... strings) {
        try {
            InputStream in = this.activity.getContentResolver().openInputStream(this.activity.pickedUri);
            this.activity.cachedBitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The crop and rotate buttons become enabled only after decoding has finished.
     */
    @Override
    protected void onPostExecute(Bitmap result) {
        this.activity.cropImageView.setImageBitmap(this.activity.cachedBitmap);
        this.activity.cropConfirmButton.setEnabled(true);
        this.activity.cropRotateButton.setEnabled(true);
        this.loadingPanel.setVisibility(View.GONE);
    }
}
