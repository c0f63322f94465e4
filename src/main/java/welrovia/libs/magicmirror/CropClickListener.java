package welrovia.libs.magicmirror;

import android.content.Intent;
import android.view.View;

import welrovia.libs.save.Activities_CretionEcho;

/**
 * Opens the crop list to pick a source picture for Echo; the pick comes back in onActivityResult
 * with request code 1009.
 */
class CropClickListener implements View.OnClickListener {
    final Activities_Echo activity;

    CropClickListener(Activities_Echo echo) {
        this.activity = echo;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, Activities_CretionEcho.class);
        intent.putExtra("crop_type", "echo");
        this.activity.startActivityForResult(intent, 1009);
    }
}
