/*
 * When clicked, captures the activity's echo layout and hands the bitmap to the activity's
 * asynchronous save; if no capture is available, it shows a retry toast.
 */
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
            // A null capture, or an exception from capturing or starting the save, shows a retry
            // toast.
            if (this.activity.captureEchoLayout() != null) {
                // captureEchoLayout runs a second time here, and this new capture is the one that
                // is saved.
                this.activity.saveBitmapAsync(this.activity.captureEchoLayout());
            } else {
                Toast.makeText(this.activity.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this.activity.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
        }
    }
}
