/*
 * When Edit is chosen, decodes the file at ImageNames.filePath into the static
 * Activities_Slash.bitmap, starts Activity_Loop and finishes the list screen.
 */
package welrovia.libs.save;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.DrateVia.EchoMirrorStyle.CrazyMirror.Activities_Slash;
import com.DrateVia.EchoMirrorStyle.CrazyMirror.Activity_Loop;

class EditCreationListener implements DialogInterface.OnClickListener {
    final CropItemClickListener cropListener;

    EditCreationListener(CropItemClickListener cropItemClickListener) {
        this.cropListener = cropItemClickListener;
    }

    @SuppressLint({"InlinedApi"})
    public void onClick(DialogInterface dialog, int which) {
        // A file that cannot be decoded leaves the static bitmap null for Activity_Loop.
        Activities_Slash.bitmap = BitmapFactory.decodeFile(ImageNames.filePath);
        this.cropListener.activity.startActivity(new Intent(this.cropListener.activity, Activity_Loop.class));
        this.cropListener.activity.finish();
        dialog.cancel();
    }
}
