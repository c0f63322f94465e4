package welrovia.libs.magicmirror;

import android.view.View;

/**
 * Shows or hides the mirror type panel.
 */
class MirrorClickListener implements View.OnClickListener {
    final Activities_Echo activity;

    MirrorClickListener(Activities_Echo echo) {
        this.activity = echo;
    }

    public void onClick(View v) {
        // Hides the background panel first, so that at most one of the two scroll panels is
        // visible after the toggle.
        this.activity.echoScroll.setVisibility(View.INVISIBLE);
        if (this.activity.cropScroll.getVisibility() == View.INVISIBLE) {
            this.activity.cropScroll.setVisibility(View.VISIBLE);
        } else {
            this.activity.cropScroll.setVisibility(View.INVISIBLE);
        }
    }
}
