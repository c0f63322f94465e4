/*
 * Hides the echo scroll view and toggles the crop scroll view, leaving at most one of the two
 * panels visible.
 */
package welrovia.libs.magicmirror.ditto;

import android.view.View;

class ToggleViewClickListener implements View.OnClickListener {
    final Activities_Ditto activity;

    ToggleViewClickListener(Activities_Ditto ditto) {
        this.activity = ditto;
    }

    public void onClick(View v) {
        this.activity.echoScroll.setVisibility(View.INVISIBLE);
        // Only INVISIBLE becomes VISIBLE; a GONE panel is set to INVISIBLE.
        if (this.activity.cropScroll.getVisibility() == View.INVISIBLE) {
            this.activity.cropScroll.setVisibility(View.VISIBLE);
        } else {
            this.activity.cropScroll.setVisibility(View.INVISIBLE);
        }
    }
}
