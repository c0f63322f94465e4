package welrovia.libs.save;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinning progress dialog shown while a picture is being saved.
 */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
    }
}
