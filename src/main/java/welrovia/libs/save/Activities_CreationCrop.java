/*
 * Lists image files from the app's DCIM folder in a grid titled Crop Image, or shows a message
 * when there are none. onCreate sets the title and shows or hides the ad placeholder depending on
 * network availability. Each onResume rebuilds the list through loadCreations, whose filter and
 * comparator pick and order the files. It then either creates the adapter and click handler or
 * passes the new list to the existing adapter. A tap opens an edit-or-delete dialog through
 * CropItemClickListener, which uses the package-visible creations and dialogBuilder fields.
 */
package welrovia.libs.save;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.DrateVia.EchoMirrorStyle.CrazyMirror.Activities_Slash;
import com.DrateVia.EchoMirrorStyle.CrazyMirror.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class Activities_CreationCrop extends Activity {
    /**
     * The pattern gives the abbreviated month, day, 12-hour time and AM/PM marker.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd hh:mm aaa");
    private CreationAdapter adapter;
    /**
     * Replaced on every load. CropItemClickListener indexes it by grid position, so it must hold
     * what the adapter shows.
     */
    ArrayList<CreationItem> creations;
    /**
     * Rebuilt by CropItemClickListener on each tap.
     */
    AlertDialog.Builder dialogBuilder;
    private GridView gridView;
    private TextView titleView;

    public Activities_CreationCrop() {
        this.creations = new ArrayList<>();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_creation);
        this.titleView = (TextView) findViewById(R.id.txtCropImage);
        this.titleView.setText("Crop Image");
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
        // Lists files directly in DCIM/<app name>/, not in its saved subfolder.
        File creationsDirectory = new File(Environment.getExternalStorageDirectory() + "/DCIM/" + getApplicationContext().getResources().getString(R.string.app_name) + "/");
        if (creationsDirectory.exists()) {
            File[] imageFiles = creationsDirectory.listFiles(new CropFileFilter(this));
            // A folder that can't be listed gives null and leaves the list empty.
            if (imageFiles == null) {
                return;
            }
            Arrays.sort(imageFiles, new CropDateComparator(this));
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
            // The first non-empty resume creates the adapter and click listener and returns early;
            // later ones only swap in the new list.
            if (this.adapter == null) {
                this.adapter = new CreationAdapter(this, R.layout.item_gridview, this.creations);
                this.gridView.setAdapter(this.adapter);
                this.gridView.setOnItemClickListener(new CropItemClickListener(this));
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

    public void onBackPressed() {
        // Back opens Activities_Slash and finishes this screen instead of returning to the
        // previous one.
        startActivity(new Intent(this, Activities_Slash.class));
        finish();
    }
}
