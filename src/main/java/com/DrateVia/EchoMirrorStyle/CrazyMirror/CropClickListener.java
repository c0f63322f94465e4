/*
 * Click handler that, when the owning Activities_Slash reports canProceed, opens
 * Activities_CreationCrop and finishes the current screen. Any exception thrown along the way is
 * swallowed, so the click then does nothing.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.content.Intent;
import android.view.View;

import welrovia.libs.save.Activities_CreationCrop;

class CropClickListener implements View.OnClickListener {
    final Activities_Slash activity;

    CropClickListener(Activities_Slash slash) {
        activity = slash;
    }

    @Override
    public void onClick(View v) {

        try {
            if (activity.canProceed()) {

                Intent intent = new Intent(activity,
                        Activities_CreationCrop.class);
                activity.startActivity(intent);

                activity.finish();

            }
        } catch (Exception e) {
        }

    }
}
