/*
 * Hides the given image button on every click; INVISIBLE keeps its layout space where GONE would
 * not, and the stored activity is never read.
 */
package welrovia.libs.magicmirror.ditto;

import android.view.View;
import android.widget.ImageButton;

class HideButtonClickListener implements View.OnClickListener {
    final ImageButton button;
    final Activities_Ditto activity;

    HideButtonClickListener(Activities_Ditto ditto, ImageButton imageButton) {
        this.activity = ditto;
        this.button = imageButton;
    }

    public void onClick(View v) {
        this.button.setVisibility(View.INVISIBLE);
    }
}
