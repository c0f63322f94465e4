// Stand-in for the image loader the application configures at start (its library is not served): the
// one instance keeps the configuration it is given.
package com.a.a.b;

public class g_2 {
    private static g_2 instance;
    private j configuration;

    public static synchronized g_2 a() {
        if (instance == null)
            instance = new g_2();
        return instance;
    }

    public synchronized void a(j configuration) {
        this.configuration = configuration;
    }
}
