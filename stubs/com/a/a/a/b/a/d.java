// Stand-in for a part of the image loader's configuration (its library is not served); it holds nothing.
package com.a.a.a.b.a;

public class d {
}
