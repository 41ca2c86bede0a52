/*
 * Provider for the FTP server activity that returns one of two objects, chosen by the type fixed
 * at construction.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_server;

import android.preference.PreferenceManager;

public final class FtpServerSourceProvider implements kotlin.jvm.functions.Function0 {
    public final int providerType;
    public final FtpServerActivity activity;

    public FtpServerSourceProvider(FtpServerActivity ftpServerActivity, int i) {
        this.providerType = i;
        this.activity = ftpServerActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.providerType;
        FtpServerActivity ftpServerActivity = this.activity;
        // Type 0 yields the app's default SharedPreferences. Any other value, such as 1, creates a
        // new FtpServerReceiver inner instance bound to this activity on every call.
        switch (i) {
            case 0:
                return PreferenceManager.getDefaultSharedPreferences(ftpServerActivity);
            default:
                return ftpServerActivity.new FtpServerReceiver();
        }
    }
}
