/*
 * Click handler that opens ImageNames.playStoreUrl with an ACTION_VIEW intent started from
 * Activities_ShareImage.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import welrovia.libs.save.ImageNames;

class PlayStoreListener implements View.OnClickListener {
    final Activities_ShareImage activity;

    PlayStoreListener(Activities_ShareImage image) {
        activity = image;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ImageNames.playStoreUrl));
        // Only ActivityNotFoundException is caught, which is raised when no installed app handles
        // the URL; other exceptions propagate.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You don't have Google Play installed OR Internet connection",
                    Toast.LENGTH_LONG).show();
        }
    }
}
