package welrovia.libs.magicmirror;

import android.view.View;
import android.widget.Toast;

/**
 * Captures the echo picture and saves it in the background.
 */
class SaveClickListener implements View.OnClickListener {
    final Activities_Echo activity;

    SaveClickListener(Activities_Echo echo) {
        this.activity = echo;
    }

    public void onClick(View v) {
        try {
            // A null capture, or an exception from capturing or starting the save, shows a retry
            // toast.
            if (this.activity.captureEchoBitmap() != null) {
                this.activity.saveBitmapAsync(this.activity.captureEchoBitmap());
            } else {
                Toast.makeText(this.activity.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this.activity.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
        }
    }
}
