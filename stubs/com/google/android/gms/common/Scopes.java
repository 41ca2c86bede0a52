// Stand-in for Play services' Scopes: names of the basic sign-in scopes.
package com.google.android.gms.common;

public final class Scopes {
    public static final String PROFILE = "profile";
    public static final String EMAIL = "email";

    private Scopes() {}
}
