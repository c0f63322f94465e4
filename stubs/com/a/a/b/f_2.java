// Stand-in for the image loader's display options builder (its library is not served): it records each
// option it is handed, and c() gives the finished options.
package com.a.a.b;

public class f_2 {
    int a;
    boolean b;
    boolean c;
    com.a.a.b.a.e d;

    public f_2 a(int value) {
        a = value;
        return this;
    }

    public f_2 a() {
        b = true;
        return this;
    }

    public f_2 b() {
        c = true;
        return this;
    }

    public f_2 a(com.a.a.b.a.e value) {
        d = value;
        return this;
    }

    public f_2 c() {
        return this;
    }
}
