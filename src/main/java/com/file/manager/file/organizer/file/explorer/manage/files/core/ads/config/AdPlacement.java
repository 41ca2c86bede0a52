/*
 * Lists the ad slots the app refers to by constant. @Keep stops code shrinking from renaming or
 * removing the constants, and the entries list is built once from values().
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

@Keep
public enum AdPlacement {
    APP_OPEN_AD,
    SPLASH_APP_OPEN_AD,
    HOME_NATIVE,
    HOME_COLLAPS_BANNER,
    LANGUAGE_NATIVE,
    STORAGE_NATIVE,
    EXIT_NATIVE,
    SAFE_NATIVE,
    TRASH_NATIVE,
    CATEGORY_NATIVE,
    SPLASH_NATIVE,
    MANAGE_NATIVE,
    PREVIEW_BANNER,
    SPLASH_BANNER,
    SPLASH_INT,
    INTENT_SPLASH_INT,
    CATEGORY_BACK_INT,
    INTENT_BACK_INT;

    /**
     * Built once when the class loads, in declaration order, from values().
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
