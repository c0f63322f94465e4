/*
 * Click handler that shares the image at ImageNames.filePath with the WhatsApp package. It uses a
 * FileProvider content URI whose authority is the app's package name plus ".fileprovider". Below
 * Android N it also attaches a text naming the app and its store page. Any failure, such as
 * getUriForFile rejecting the path or no matching app being installed, is caught and shown as a
 * centered retry toast.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import welrovia.libs.save.ImageNames;

class WhatsAppShareListener implements View.OnClickListener {
    final Activities_ShareImage activity;

    WhatsAppShareListener(Activities_ShareImage image) {
        activity = image;
    }

    @Override
    public void onClick(View v) {
        try {

            String authority = activity.getPackageName() + ".fileprovider";
            File imageFile = new File(ImageNames.filePath);
            String imagePath = imageFile.getAbsolutePath();
            Uri fileUri = FileProvider.getUriForFile(activity, authority, imageFile);
            Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
            whatsappIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            whatsappIntent.setType("image/*");
            if (imagePath != null) {
                whatsappIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                // setPackage restricts the intent to that one app, so if the app is absent
                // startActivity throws and the catch below shows the toast.
                whatsappIntent.setPackage("com.whatsapp");
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    whatsappIntent
                            .putExtra(
                                    Intent.EXTRA_TEXT,
                                    " Created By : "
                                            + activity.getResources().getString(
                                            R.string.app_name)
                                            + "\n"
                                            + "https://play.google.com/store/apps/details?id="
                                            + activity.getPackageName());
                }
                activity.startActivity(whatsappIntent);
            }

        } catch (Exception e) {
            Toast toast = Toast.makeText(activity, "Please try again...",
                    Toast.LENGTH_LONG);
            // Gravity centers the toast, and the offsets are half of the toast's current ones.
            toast.setGravity(Gravity.CENTER,
                    toast.getXOffset() / 2, toast.getYOffset() / 2);
            toast.show();
        }
    }
}
