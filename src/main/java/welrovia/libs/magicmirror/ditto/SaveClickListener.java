package welrovia.libs.magicmirror.ditto;

import android.view.View;
import android.widget.Toast;

class SaveClickListener implements View.OnClickListener {
    final Activities_Ditto activity;

    SaveClickListener(Activities_Ditto ditto) {
        this.activity = ditto;
    }

    public void onClick(View v) {
        try {
            // A null capture shows a retry toast and starts no save. Any exception from capturing
            // or saving is dropped.
            if (this.activity.captureEchoLayout() != null) {
                this.activity.saveBitmapAsync(this.activity.captureEchoLayout());
            } else {
                Toast.makeText(this.activity.getApplicationContext(), "Please try again...", 0).show();
            }
        } catch (Exception e2) {
        }
    }
}
