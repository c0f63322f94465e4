package welrovia.libs.magicmirror;

import android.view.View;

/**
 * Shows or hides the background panel.
 */
class BackgroundClickListener implements View.OnClickListener {
    final Activities_Echo activity;

    BackgroundClickListener(Activities_Echo echo) {
        this.activity = echo;
    }

    public void onClick(View v) {
        // Counterpart of MirrorClickListener: the mirror type panel is hidden first, then the
        // background panel flips between visible and invisible.
        this.activity.cropScroll.setVisibility(View.INVISIBLE);
        if (this.activity.echoScroll.getVisibility() == View.INVISIBLE) {
            this.activity.echoScroll.setVisibility(View.VISIBLE);
        } else {
            this.activity.echoScroll.setVisibility(View.INVISIBLE);
        }
    }
}
