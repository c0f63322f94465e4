package welrovia.libs.magicmirror.ditto;

import android.content.Intent;
import android.view.View;

import welrovia.libs.save.Activities_CretionEcho;

/**
 * Opens the crop list to pick a source picture for Ditto; the pick comes back in onActivityResult
 * with request code 1008.
 */
class CropClickListener implements View.OnClickListener {
    final Activities_Ditto activity;

    CropClickListener(Activities_Ditto ditto) {
        this.activity = ditto;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, Activities_CretionEcho.class);
        intent.putExtra("crop_type", "ditto");
        this.activity.startActivityForResult(intent, 1008);
    }
}
