// Stand-in for an internal library helper that builds an index error for a list.
package com.google.android.recaptcha.internal;

import java.util.List;

public class a_2 {
    public static RuntimeException e(int index, List<?> list) {
        return new IndexOutOfBoundsException("Index: " + index + ", Size: " + list.size());
    }
}
