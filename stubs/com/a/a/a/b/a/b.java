// Stand-in for a part of the image loader's configuration (its library is not served); it keeps the size
// in bytes it is given.
package com.a.a.a.b.a;

public class b {
    final int a;

    public b(int size) {
        a = size;
    }
}
