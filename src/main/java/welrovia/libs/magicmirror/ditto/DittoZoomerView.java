package welrovia.libs.magicmirror.ditto;

import android.content.Context;
import android.view.View;

/**
 * An empty view; the editor builds one at start and does not keep it.
 */
class DittoZoomerView extends View {
    DittoZoomerView(Context context) {
        super(context);
    }
}
