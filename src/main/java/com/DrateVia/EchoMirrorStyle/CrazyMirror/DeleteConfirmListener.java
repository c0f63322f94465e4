package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

import welrovia.libs.save.ImageNames;

/**
 * Deletes the file at ImageNames.filePath, tells the media scanner, then finishes the activity.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteClickListener;

    DeleteConfirmListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(DialogInterface dialog, int whichButton) {
        try {
            // When no file exists or it can't be deleted, no toast is shown, but the activity
            // still finishes.
            if (new File(ImageNames.filePath).isFile() && new File(ImageNames.filePath).delete()) {
                // Let the gallery know the file is gone
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // On API 19 and up, only the deleted path is rescanned.
                    deleteClickListener.activity.sendBroadcast(new Intent(

                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                            .fromFile(new File(ImageNames.filePath))));

                }
                // Below API 19 a mounted broadcast for all of external storage is sent instead.
                // The two checks cover each version exactly once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {

                    deleteClickListener.activity.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_MOUNTED, Uri
                            .parse("file://"
                                    + Environment
                                    .getExternalStorageDirectory())));
                }
                Toast.makeText(deleteClickListener.activity, "Creation deleted.", Toast.LENGTH_SHORT)
                        .show();
            }
            // Reached whether or not a file existed.
            deleteClickListener.activity.finish();
            dialog.cancel();
        } catch (Exception e) {
        }
    }
}
