/*
 * Click handler that leaves Activities_Exit by opening Activities_Slash and then finishing the
 * exit screen.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final Activities_Exit activity;

    ExitClickListener(Activities_Exit exit) {
        activity = exit;
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(View v) {
        Intent intent = new Intent(activity, Activities_Slash.class);
        // setFlags replaces every flag, so CLEAR_TOP has to be added after it with addFlags rather
        // than set.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
