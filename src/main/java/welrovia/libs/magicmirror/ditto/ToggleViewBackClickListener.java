/*
 * Hides the crop scroll view and toggles the echo scroll view, so at most one of the two panels is
 * visible after a click.
 */
package welrovia.libs.magicmirror.ditto;

import android.view.View;

class ToggleViewBackClickListener implements View.OnClickListener {
    final Activities_Ditto activity;

    ToggleViewBackClickListener(Activities_Ditto ditto) {
        this.activity = ditto;
    }

    public void onClick(View v) {
        this.activity.cropScroll.setVisibility(View.INVISIBLE);
        // Any state other than INVISIBLE, GONE included, leads to INVISIBLE.
        if (this.activity.echoScroll.getVisibility() == View.INVISIBLE) {
            this.activity.echoScroll.setVisibility(View.VISIBLE);
        } else {
            this.activity.echoScroll.setVisibility(View.INVISIBLE);
        }
    }
}
