// Stand-in for the image loader's scale type (its library is not served); the application uses EXACTLY.
package com.a.a.b.a;

public enum e {
    EXACTLY
}
