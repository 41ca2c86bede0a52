// Stand-in for Play Core's AppUpdateInfo: what the Play Store says about an update of this app.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int updateAvailability;

    AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    /** Only an available update can be of a type that is allowed. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        // Always false here; Play Core answers per update type.
        return false;
    }
}
