package actions;

import androidx.room.TriggerBasedInvalidationTracker;

import app.options.OptionAdapter;
import app.queue.QueueAdapter;
import app.core.AppPreferences;

import com.melvalio.ftpservice.service.FtpService;
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.AppOpenManager;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.app_language.AppLanguageActivity;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.application.ApplicationActivity;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives.ArchiveActivity;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.AudioActivity;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.CategoryActivity;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document.DocumentActivity;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.download.DownloadActivity;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot.ScreenShootActivity;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.audio_queue.AudioQueueSheet;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.boarding.BoardingSheet;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.confirmation.ConfirmationSheet;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeletePermanentSheet;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.ftp.DeleteServerSheet;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.exit_native.ExitNativeSheet;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.language.LanguageSheet;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.permission.PermissionSheet;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rating.RatingSheet;

import dropbox.auth.DropboxCredentialUtil;

import kotlin.jvm.functions.Function0;

import helper.ActivityHelper;


import kotlin.Unit;



/**
 * A single Function0 that picks one of many unrelated initializers by index. Each index is fixed
 * by whoever constructs the instance, so renumbering or reordering cases silently changes behavior
 * at those sites. AppModules relies on index 0 producing a DropboxCredentialUtil.
 */
public final class StartupFactory implements Function0 {
    public final int index;

    public StartupFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Branches that build nothing return Unit. Callers cannot assume a particular result type
        // for every index.
        Unit defaultResult = Unit.INSTANCE;
        // Static reads whose value is unused only make sure the owning class is initialized.
        switch (index) {
            case 0:
                return new DropboxCredentialUtil();
            case 1: {
                // int state = ScreenShootActivity.state; (a decompiled read of ScreenShootActivity's compiler-made class-init marker; no source form)
                return defaultResult;
            }
            case 2: {
                // int state = StorageActivity.state; (a decompiled read of StorageActivity's compiler-made class-init marker; no source form)
                return defaultResult;
            }
            case 3:
                AppPreferences.setRatingDate(System.currentTimeMillis());
                return defaultResult;
            case 4: {
                // Each call creates a fresh QueueAdapter. Keeping a single instance is up to the
                // caller.
                AudioQueueSheet.Companion companion = AudioQueueSheet.Companion;
                return new QueueAdapter();
            }
            case 5: {
                BoardingSheet.Companion companion = BoardingSheet.Companion;
                return defaultResult;
            }
            case 6: {
                ConfirmationSheet.Companion companion = ConfirmationSheet.Companion;
                return defaultResult;
            }
            case 7: {
                // int state = AppLanguageActivity.state; (a decompiled read of AppLanguageActivity's compiler-made class-init marker; no source form)
                // The saved language index defaults to 0 when the key has never been written.
                return new OptionAdapter(AppPreferences.getPreferences().getInt("app_language", 0), null);
            }
            case 8: {
                DeletePermanentSheet.Companion companion = DeletePermanentSheet.Companion;
                return defaultResult;
            }
            case 9: {
                // int state = ApplicationActivity.state; (a decompiled read of ApplicationActivity's compiler-made class-init marker; no source form)
                return defaultResult;
            }
            case 10: {
                DeleteServerSheet.Companion companion = DeleteServerSheet.Companion;
                return defaultResult;
            }
            case 11: {
                // int state = ArchiveActivity.state; (a decompiled read of ArchiveActivity's compiler-made class-init marker; no source form)
                return defaultResult;
            }
            case 12: {
                // int state = AudioActivity.state; (a decompiled read of AudioActivity's compiler-made class-init marker; no source form)
                return defaultResult;
            }
            case 15: {
                ExitNativeSheet.Companion companion = ExitNativeSheet.Companion;
                return defaultResult;
            }
            case 17: {
                TriggerBasedInvalidationTracker.Companion companion = TriggerBasedInvalidationTracker.Companion;
                return Boolean.TRUE;
            }
            case 18: {
                // int state = CategoryActivity.state; (a decompiled read of CategoryActivity's compiler-made class-init marker; no source form)
                return defaultResult;
            }
            case 19:
                // Hands back the FtpService from getInstance instead of constructing one here.
                return FtpService.getInstance();
            case 20: {
                LanguageSheet.Companion companion = LanguageSheet.Companion;
                return defaultResult;
            }
            case 21: {
                // int state = DocumentActivity.state; (a decompiled read of DocumentActivity's compiler-made class-init marker; no source form)
                return defaultResult;
            }
            case 22: {
                // int state = DownloadActivity.state; (a decompiled read of DownloadActivity's compiler-made class-init marker; no source form)
                return defaultResult;
            }
            case 23: {
                PermissionSheet.Companion companion = PermissionSheet.Companion;
                return defaultResult;
            }
            case 24: {
                RatingSheet.Companion companion = RatingSheet.Companion;
                return defaultResult;
            }
            case 25: {
                // int state = GoogleDriveActivity.state; (a decompiled read of GoogleDriveActivity's compiler-made class-init marker; no source form)
                return defaultResult;
            }
            // Indices 26 and 27 leave the switch and reach the final Unit return. Index 27 only
            // reads the ad flag.
            case 26:
                break;
            case 27: {
                boolean showing = AppOpenManager.isShowingAd;
                break;
            }
            case 28:
                ActivityHelper.activity = null;
                ActivityHelper.isRunning = false;
                return defaultResult;
            // Index 28 and every unlisted index, including negative ones, clear the stored
            // activity and mark it not running. An out-of-range index is therefore never an error.
            default:
                ActivityHelper.activity = null;
                ActivityHelper.isRunning = false;
                return defaultResult;
        }
        return defaultResult;
    }
}
