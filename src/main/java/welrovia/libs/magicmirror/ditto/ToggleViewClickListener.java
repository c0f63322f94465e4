package welrovia.libs.magicmirror.ditto;

import android.view.View;

class ToggleViewClickListener implements View.OnClickListener {
    final Activities_Ditto activity;

    ToggleViewClickListener(Activities_Ditto ditto) {
        this.activity = ditto;
    }

    public void onClick(View v) {
        // Hides the echo panel first, so that at most one of the two scroll panels is visible
        // after the toggle.
        this.activity.echoScroll.setVisibility(4);
        if (this.activity.cropScroll.getVisibility() == 4) {
            this.activity.cropScroll.setVisibility(0);
        } else {
            this.activity.cropScroll.setVisibility(4);
        }
    }
}
