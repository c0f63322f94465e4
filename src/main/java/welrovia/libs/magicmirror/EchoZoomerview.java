package welrovia.libs.magicmirror;

import android.content.Context;
import android.view.View;

/**
 * An empty view; the editor builds one at start and does not keep it.
 */
class EchoZoomerview extends View {
    EchoZoomerview(Context context) {
        super(context);
    }
}
