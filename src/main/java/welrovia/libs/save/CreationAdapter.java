package welrovia.libs.save;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.DrateVia.EchoMirrorStyle.CrazyMirror.R;

import java.util.ArrayList;

/**
 * Fills the creation grid: each cell shows a scaled-down thumbnail of the file and its date.
 */
class CreationAdapter extends ArrayAdapter<CreationItem> {
    /**
     * Thumbnails are decoded at about this width in pixels, or larger.
     */
    private static final int THUMB_SIZE = 200;
    private final int layout;

    CreationAdapter(Context context, int layout, ArrayList<CreationItem> items) {
        super(context, layout, items);
        this.layout = layout;
    }

    /**
     * Replaces the shown items with a copy of the given list.
     */
    void setItems(ArrayList<CreationItem> items) {
        clear();
        addAll(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(this.layout, parent, false);
        }
        CreationItem item = getItem(position);
        // The bounds are read first so the file is decoded with a sample size that keeps the
        // thumbnail small.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.getFilePath(), options);
        options.inSampleSize = Math.max(1, options.outWidth / THUMB_SIZE);
        options.inJustDecodeBounds = false;
        ((ImageView) convertView.findViewById(R.id.imgGridItem)).setImageBitmap(BitmapFactory.decodeFile(item.getFilePath(), options));
        ((TextView) convertView.findViewById(R.id.txtGridItemDate)).setText(item.getDate());
        return convertView;
    }
}
