/*
 * Lists the images in the app's DCIM saved subfolder in a grid titled Saved Image, or shows a
 * message when there are none. onCreate sets the title and shows or hides the ad placeholder
 * depending on network availability. Each onResume rebuilds the list through loadCreations,
 * filtered and ordered by SavedFileFilter and SaveDateComparator. It then either creates the
 * adapter and SaveItemClickListener or passes the new list to the existing adapter. A tap opens
 * the share-or-delete screen for the image, and back keeps the default behaviour.
 */
package welrovia.libs.save;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.DrateVia.EchoMirrorStyle.CrazyMirror.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class Activities_CreationSave extends Activity {
    /**
     * The pattern gives the abbreviated month, day, 12-hour time and AM/PM marker.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd hh:mm aaa");
    private CreationAdapter adapter;
    /**
     * Replaced on every load; SaveItemClickListener indexes it by grid position.
     */
    ArrayList<CreationItem> creations;
    private GridView gridView;
    private TextView titleView;

    public Activities_CreationSave() {
        this.creations = new ArrayList<>();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_creation);
        this.titleView = (TextView) findViewById(R.id.txtCropImage);
        this.titleView.setText("Saved Image");
        try {
            FrameLayout adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            // The placeholder is shown only when a network is reported; an exception leaves it as
            // inflated.
            if (ImageNames.isNetworkAvailable(getApplicationContext())) {
                com.google.a.a.a.f.a(true, false, this);
                adPlaceholder.setVisibility(View.VISIBLE);
                return;
            }
            adPlaceholder.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    private void loadCreations() {
        this.creations = new ArrayList<>();
        // The saved subfolder holds the files that SaveImageTask's success path points
        // ImageNames.filePath at.
        File creationsDirectory = new File(Environment.getExternalStorageDirectory() + "/DCIM/" + getApplicationContext().getResources().getString(R.string.app_name) + "/saved/");
        if (creationsDirectory.exists()) {
            File[] imageFiles = creationsDirectory.listFiles(new SavedFileFilter(this));
            // A folder that can't be listed gives null and leaves the list empty.
            if (imageFiles == null) {
                return;
            }
            Arrays.sort(imageFiles, new SaveDateComparator(this));
            for (int index = 0; index < imageFiles.length; index++) {
                // Each item pairs the file's formatted last-modified time with its absolute path.
                this.creations.add(new CreationItem(dateFormat.format(new Date(imageFiles[index].lastModified())), imageFiles[index].getAbsolutePath()));
            }
        }
    }

    public void onResume() {
        super.onResume();
        loadCreations();
        this.gridView = (GridView) findViewById(R.id.gvCropImage);
        TextView messageView = (TextView) findViewById(R.id.txtCropImageMessage);
        // When the list is empty, the grid is hidden and the message shown, and an existing
        // adapter keeps its previous items.
        if (this.creations.size() <= 0) {
            this.gridView.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
        } else {
            this.gridView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);
            // The first non-empty resume creates the adapter and listener and returns early; later
            // ones only swap in the new list.
            if (this.adapter == null) {
                this.adapter = new CreationAdapter(this, R.layout.item_gridview, this.creations);
                this.gridView.setAdapter(this.adapter);
                this.gridView.setOnItemClickListener(new SaveItemClickListener(this));
                return;
            }
            this.adapter.setItems(this.creations);
        }
    }

    protected void onDestroy() {
        if (this.adapter != null) {
            this.adapter.clear();
        }
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }
}
