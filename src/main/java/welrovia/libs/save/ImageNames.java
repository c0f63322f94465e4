package welrovia.libs.save;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/**
 * Values shared between screens: the last saved file's name and path, the pictures handed back
 * from the crop list to the editors, and two small helpers.
 */
public class ImageNames {
    public static String fileName;
    public static String filePath;
    public static String folderName;
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=com.DrateVia.EchoMirrorStyle.CrazyMirror";
    public static int shareSource;
    /**
     * The crop picked for the Ditto editor (bitmap) and for the Echo editor (resultBitmap).
     */
    public static Bitmap bitmap;
    public static Bitmap resultBitmap;

    /**
     * True when there is an active network that is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Draws the view as it is laid out into a new ARGB_8888 bitmap of its size. Before the first
     * layout pass the size is 0 and Bitmap.createBitmap throws IllegalArgumentException.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
