/*
 * Boots the application under Robolectric the way a launcher would, then checks that the activity
 * it opens is the home screen. The launcher activity is found from the package manager's launch
 * intent and is not named in the test. The decor view is walked to collect every visible label,
 * and at least four must be found. The same view is then drawn into a bitmap and written out as a
 * PNG.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as the launcher does: the Application, then the manifest's launcher activity. Prints
 * the labels on screen and writes a screenshot to target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheHomeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Views_Apps);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Class.forName loads whatever the manifest marks as the launcher, and asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() carries the activity through creation to resumed and visible, so its views are
        // laid out before they are read and drawn.
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(Activities_Slash.class, home.getClass());

        View root = home.getWindow().getDecorView();
        List<String> labels = new ArrayList<>();
        collectLabels(root, labels);
        System.out.println("On screen: " + labels);
        assertTrue(labels.size() >= 4);

        // This depends on the layout done by setup(), because a zero width or height makes
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void collectLabels(View view, List<String> labels) {
        // A hidden or gone view skips its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Non-empty text is used first, and the content description only for views without text,
        // so an image button can still give a label.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            labels.add(((TextView) view).getText().toString());
        else if (view.getContentDescription() != null)
            labels.add(view.getContentDescription().toString());
        // The walk is depth-first in child order, so the labels come out in layout order.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectLabels(((ViewGroup) view).getChildAt(i), labels);
    }
}
