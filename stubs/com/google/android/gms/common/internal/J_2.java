// Stand-in for Play services' argument checks (its Preconditions and Objects.equal), under the short name the
// shrinker gave them and that the code calls: each throws as the check says, or returns the value checked.
package com.google.android.gms.common.internal;

import android.text.TextUtils;

import java.util.Objects;

public final class J_2 {
    private J_2() {}

    /** checkArgument: IllegalArgumentException with the message unless the condition holds. */
    public static void a(String message, boolean condition) {
        if (!condition) throw new IllegalArgumentException(message);
    }

    /** checkNotEmpty: the string, or IllegalArgumentException when it is null or empty. */
    public static String e(String string) {
        if (TextUtils.isEmpty(string)) throw new IllegalArgumentException("Given String is empty or null");
        return string;
    }

    /** checkNotNull: the reference, or NullPointerException when it is null. */
    public static <T> T h(T reference) {
        if (reference == null) throw new NullPointerException("null reference");
        return reference;
    }

    /** checkNotNull with a message. */
    public static <T> T i(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }

    /** Objects.equal: both null, or equal. */
    public static boolean l(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
