package welrovia.libs.magicmirror;

import android.view.View;
import android.widget.ImageButton;

/**
 * Hides the help button it was built with. INVISIBLE keeps the button's layout space, so nothing
 * around it shifts.
 */
class HelpClickListener implements View.OnClickListener {
    final ImageButton button;
    final Activities_Echo activity;

    HelpClickListener(Activities_Echo echo, ImageButton imageButton) {
        this.activity = echo;
        this.button = imageButton;
    }

    public void onClick(View v) {
        this.button.setVisibility(View.INVISIBLE);
    }
}
