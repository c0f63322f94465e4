/*
 * On a tap in the crop list, stores the tapped file's path in the shared ImageNames.filePath and
 * shows a cancelable Edit-or-Delete dialog whose handlers read that path. A new builder is made
 * for each tap and kept on the activity.
 */
package welrovia.libs.save;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class CropItemClickListener implements AdapterView.OnItemClickListener {
    final Activities_CreationCrop activity;

    CropItemClickListener(Activities_CreationCrop creationCrop) {
        this.activity = creationCrop;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the activity's current creations list, so it must match what the
        // adapter shows.
        ImageNames.filePath = this.activity.creations.get(position).getFilePath();
        this.activity.dialogBuilder = new AlertDialog.Builder(this.activity);
        this.activity.dialogBuilder.setMessage("Crop Image : Edit or Delete ?");
        this.activity.dialogBuilder.setCancelable(true);
        // Both handlers get this listener so they can reach the activity that hosts the list.
        this.activity.dialogBuilder.setPositiveButton("Edit", new EditCreationListener(this));
        this.activity.dialogBuilder.setNegativeButton("Delete", new DeleteCreationListener(this));
        this.activity.dialogBuilder.create().show();
    }
}
