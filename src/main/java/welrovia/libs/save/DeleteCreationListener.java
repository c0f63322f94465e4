/*
 * When Delete is chosen, deletes the file at ImageNames.filePath, tells the media system about the
 * change, and returns to Activities_Slash. The activity is reached through the
 * CropItemClickListener that created this handler.
 */
package welrovia.libs.save;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.DrateVia.EchoMirrorStyle.CrazyMirror.Activities_Slash;

import java.io.File;

class DeleteCreationListener implements DialogInterface.OnClickListener {
    final CropItemClickListener cropListener;

    DeleteCreationListener(CropItemClickListener cropItemClickListener) {
        this.cropListener = cropItemClickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            // Only an existing regular file is deleted, and only a deletion that succeeds is
            // announced. Either way the dialog closes and the app returns to Activities_Slash;
            // exceptions are dropped.
            if (new File(ImageNames.filePath).isFile() && new File(ImageNames.filePath).delete()) {
                // Above API 18, a scan of the deleted file's URI is requested; below API 19, a
                // media-mounted broadcast for all of external storage is sent. The two ranges
                // don't overlap, so exactly one of them runs.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    this.cropListener.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(ImageNames.filePath))));
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    this.cropListener.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                }
                Toast.makeText(this.cropListener.activity, "Creation deleted.", Toast.LENGTH_SHORT).show();
            }
            dialog.cancel();
            this.cropListener.activity.startActivity(new Intent(this.cropListener.activity, Activities_Slash.class));
            this.cropListener.activity.finish();
        } catch (Exception e) {
        }
    }
}
