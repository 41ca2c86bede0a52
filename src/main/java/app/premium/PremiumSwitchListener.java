/*
 * Switch-change callback for PremiumActivity. It stores the new boolean in the shared
 * AppState.switchState, opens an FTP screen and finishes the premium activity. Index 0 opens
 * FTPConnectionActivity and any other index opens FtpServerActivity, with no intent extras either
 * way.
 */
package app.premium;

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_connections.FTPConnectionActivity;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_server.FtpServerActivity;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.premium.PremiumActivity;

import kotlin.Pair;

import app.activity.ContextExtensionsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import state.AppState;

public final class PremiumSwitchListener implements Function1 {
    public final int index;
    public final PremiumActivity activity;

    public PremiumSwitchListener(PremiumActivity premiumActivity, int index) {
        this.index = index;
        this.activity = premiumActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = this.index;
        Unit result = Unit.INSTANCE;
        PremiumActivity premiumActivity = this.activity;
        // The argument must be a non-null Boolean. Null fails when unboxed and any other type
        // fails the cast, both before any state changes.
        boolean switchValue = (Boolean) obj;
        switch (index) {
            case 0:
                int connectionRequestCode = PremiumActivity.requestCode;
                // The static flag is written before startActivity, so it already holds the new
                // value when the next screen is launched.
                AppState.switchState = switchValue;
                premiumActivity.startActivity(ContextExtensionsKt.createIntentWithExtras(premiumActivity, FTPConnectionActivity.class, new Pair[0]));
                // finish removes PremiumActivity after the launch, so backing out of the FTP
                // screen does not return here.
                premiumActivity.finish();
                break;
            default:
                int serverRequestCode = PremiumActivity.requestCode;
                AppState.switchState = switchValue;
                premiumActivity.startActivity(ContextExtensionsKt.createIntentWithExtras(premiumActivity, FtpServerActivity.class, new Pair[0]));
                premiumActivity.finish();
                break;
        }
        return result;
    }
}
