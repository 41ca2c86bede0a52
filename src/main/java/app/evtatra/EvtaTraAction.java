/*
 * Runs one of several actions on an EvtaTraActivity when called as a no-argument Kotlin function,
 * with the type fixed at construction picking the branch.
 */
package app.evtatra;

import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.MiscExtKt;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.doc_splash.EvtaTraActivity;

import app.activity.ActivityFilesKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * One callback class covering several EvtaTraActivity actions; type chooses the branch, and any
 * value other than 0 or 1 takes the default branch.
 */
public final class EvtaTraAction implements Function0<Unit> {

    public final int type;
    public final EvtaTraActivity activity;

    public EvtaTraAction(EvtaTraActivity evtaTraActivity, int type) {
        this.type = type;
        this.activity = evtaTraActivity;
    }

    @Override
    public final Unit invoke() {
        int action = this.type;
        EvtaTraActivity evtaTraActivity = this.activity;
        switch (action) {
            // On API 30 and up this opens all-files-access settings through permissionLauncher.
            // Below that, it opens app settings when write permission is already held, and
            // otherwise asks for storage permission through settingsLauncher.
            case 0:
                if (MiscExtKt.isApiLevelAtLeast(30)) {
                    ActivityFilesKt.launchAllFilesAccessSettings(evtaTraActivity, evtaTraActivity.permissionLauncher);
                } else {
                    if (ActivityFilesKt.hasWriteStoragePermission(evtaTraActivity)) {
                        ActivityFilesKt.openAppSettings(evtaTraActivity);
                    } else {
                        ActivityFilesKt.requestStoragePermission(evtaTraActivity, evtaTraActivity.settingsLauncher);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // interstitialAd is cleared before the document viewer opens; the default branch
                // only clears it.
                evtaTraActivity.interstitialAd = null;
                evtaTraActivity.openDocumentViewer();
                return Unit.INSTANCE;
            default:
                evtaTraActivity.interstitialAd = null;
                return Unit.INSTANCE;
        }
    }
}
