package welrovia.libs.save;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the tapped crop back to the editor that asked for it: ImageNames.resultBitmap for Echo,
 * ImageNames.bitmap for Ditto. The editor reads it in onActivityResult.
 */
class EchoItemClickListener implements AdapterView.OnItemClickListener {
    final Activities_CretionEcho activity;

    EchoItemClickListener(Activities_CretionEcho cretionEcho) {
        this.activity = cretionEcho;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.savedPath = this.activity.creations.get(position).getFilePath();
        if (this.activity.cropType.equalsIgnoreCase("echo")) {
            ImageNames.resultBitmap = BitmapFactory.decodeFile(this.activity.savedPath);
        } else if (this.activity.cropType.equalsIgnoreCase("ditto")) {
            ImageNames.bitmap = BitmapFactory.decodeFile(this.activity.savedPath);
        }
        this.activity.setResult(Activity.RESULT_OK, new Intent());
        this.activity.finish();
    }
}
