// Stand-in for the image loader's configuration builder (its library is not served): it records each
// setting it is handed, and b() gives the finished configuration.
package com.a.a.b;

import android.content.Context;

public class j {
    final Context context;
    int a;
    int b;
    boolean c;
    com.a.a.a.b.a.d d;
    com.a.a.a.b.a.b e;
    com.a.a.a.a.b.b f;
    f_2 g;

    public j(Context context) {
        this.context = context;
    }

    public j a(int value) {
        a = value;
        return this;
    }

    public j b(int value) {
        b = value;
        return this;
    }

    public j a() {
        c = true;
        return this;
    }

    public j a(com.a.a.a.b.a.d value) {
        d = value;
        return this;
    }

    public j a(com.a.a.a.b.a.b value) {
        e = value;
        return this;
    }

    public j a(com.a.a.a.a.b.b value) {
        f = value;
        return this;
    }

    public j a(f_2 value) {
        g = value;
        return this;
    }

    public j b() {
        return this;
    }
}
