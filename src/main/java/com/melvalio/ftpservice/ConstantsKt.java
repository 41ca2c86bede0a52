/*
 * Shared FTP service constants: a channel id, an FTP id, the root-mode preference key and two type
 * codes.
 */
package com.melvalio.ftpservice;

public final class ConstantsKt {
    public static final String CHANNEL_FTP_ID = "ftpChannel";
    public static final int FTP_ID = 5;
    public static final String PREFERENCE_ROOTMODE = "rootmode";
    public static final int TYPE_FTP = 1;
    public static final int TYPE_NORMAL = 0;
}
