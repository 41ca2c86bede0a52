package app.splash2;

import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.MiscExtKt;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_splash.VideoSplashActivity;

import app.activity.ActivityFilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class VideoSplashTask implements Function0<Unit> {

    public final int step;

    public final VideoSplashActivity activity;

    public VideoSplashTask(VideoSplashActivity activity, int step) {

        this.step = step;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        // step picks the action. Any value other than 0 or 1 only clears the interstitial ad.
        switch (step) {

            // Storage access: settings screen on API 30+, otherwise app settings or the permission request
            case 0:

                // On API 30 and above, the all-files-access settings screen opens through
                // permissionLauncher instead of a runtime permission request.
                if (MiscExtKt.isApiLevelAtLeast(30)) {
                    ActivityFilesKt.launchAllFilesAccessSettings(activity, activity.permissionLauncher);
                } else {
                    // (a read of VideoSplashActivity's compiler-made $stable marker stood here; it has no source form)
                    // If write permission is already held, the app settings screen opens.
                    // Otherwise the permission is requested through intentLauncher.
                    if (ActivityFilesKt.hasWriteStoragePermission(activity)) {

                        ActivityFilesKt.openAppSettings(activity);
                    } else {
                        ActivityFilesKt.requestStoragePermission(activity, activity.intentLauncher);
                    }
                }
                break;

            case 1:

                // The ad reference is cleared before the player opens, in both this case and the
                // default case.
                activity.interstitialAd = null;
                activity.openPlayer();
                break;

            default:
                activity.interstitialAd = null;
                break;
        }

        return Unit.INSTANCE;
    }
}
