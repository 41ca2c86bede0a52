/*
 * Lists four states an FTP service can report. @Keep preserves the constant names, and the entries
 * are built once from values().
 */
package com.melvalio.ftpservice.enums;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;

@Keep
public enum FtpReceiverActions {
    STARTED,
    STARTED_FROM_TILE,
    STOPPED,
    FAILED_TO_START;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
