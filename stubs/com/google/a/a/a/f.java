// Stand-in for the native-ad renderer the creation lists call (no ad network here): it puts no ad in the
// placeholder.
package com.google.a.a.a;

import android.app.Activity;

public class f {
    public static void a(boolean z, boolean z2, Activity activity) {
    }
}
