package welrovia.libs.magicmirror;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.DrateVia.EchoMirrorStyle.CrazyMirror.Activities_ShareImage;
import com.DrateVia.EchoMirrorStyle.CrazyMirror.R;

import welrovia.libs.magicmirror.ditto.SaveImageTask;
import welrovia.libs.save.ImageNames;
import welrovia.libs.save.LoadingDialog;

import java.util.Calendar;

/**
 * Saves a captured bitmap off the UI thread, trimmed to its non-zero pixels. On success it stores
 * the path in ImageNames.filePath and opens the share screen.
 */
class SaveBitmapTask extends AsyncTask<Void, Void, Void> {
    final Activities_Echo activity;
    private Bitmap bitmap;
    private Context context;
    private boolean saved;

    SaveBitmapTask(Activities_Echo echo, Context context, Bitmap bitmap) {
        this.activity = echo;
        this.context = context;
        this.bitmap = bitmap;
    }

    protected void onPreExecute() {
        this.activity.progressDialog = new LoadingDialog(this.activity);
        this.activity.progressDialog.setMessage("Saving Photo...");
        this.activity.progressDialog.show();
        super.onPreExecute();
    }

    protected Void doInBackground(Void... nothing) {
        this.bitmap = SaveImageTask.cropToContent(this.bitmap);
        // The name is the app name, an underscore and the current time in milliseconds.
        ImageNames.fileName = this.context.getString(R.string.app_name) + "_" + Calendar.getInstance().getTimeInMillis();
        this.saved = this.activity.saveImage("", 100, this.bitmap);
        return null;
    }

    /**
     * Runs on the UI thread. The progress dialog is dismissed whether or not the save succeeded.
     */
    protected void onPostExecute(Void result) {
        this.activity.progressDialog.dismiss();
        if (this.saved) {
            Toast.makeText(this.context, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();
            // The same file saveImage writes: DCIM/<app_name>/saved/<fileName>.png.
            ImageNames.filePath = Environment.getExternalStorageDirectory() + "/DCIM/" + this.context.getString(R.string.app_name) + "/saved/" + ImageNames.fileName + ".png";
            this.context.startActivity(new Intent(this.context, Activities_ShareImage.class));
            this.activity.showAdOrLoad();
        } else {
            Toast.makeText(this.context, "Saving Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
