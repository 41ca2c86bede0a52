// Stand-in for Play Core's AppUpdateType constants (values as the library defines them).
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    public static final int IMMEDIATE = 1;

    private AppUpdateType() {}
}
