/*
 * Opens Activities_ShareDelete for the tapped saved image. The path goes both in the imgPath extra
 * and in the shared ImageNames.filePath.
 */
package welrovia.libs.save;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.DrateVia.EchoMirrorStyle.CrazyMirror.Activities_ShareDelete;

class SaveItemClickListener implements AdapterView.OnItemClickListener {
    final Activities_CreationSave activity;

    SaveItemClickListener(Activities_CreationSave creationSave) {
        this.activity = creationSave;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, Activities_ShareDelete.class);
        // The position indexes the activity's creations list, so it must match what the adapter
        // shows.
        ImageNames.filePath = this.activity.creations.get(position).getFilePath();
        intent.putExtra("imgPath", this.activity.creations.get(position).getFilePath());
        this.activity.startActivity(intent);
    }
}
