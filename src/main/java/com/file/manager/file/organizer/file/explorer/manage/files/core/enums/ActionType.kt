/*
 * Lists every selection action; the handlers dispatch on ordinals, so the position of each
 * constant matters.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.enums

/**
 * What a menu, bottom sheet or action bar asks a screen to do with the selected items. The first
 * 13 are the more-menu sheet's actions in ordinal order: the file and document handlers dispatch
 * on ordinals 2 to 10 (copy, move, share, favourite, rename, details, lock, compress, recycle bin)
 * and the album, artist and folder menus on 11 to 13 (add to queue, play next, play all).
 */
enum class ActionType {
    /**
     * Inserting or reordering anything before PLAY_ALL shifts the ordinals the menu handlers
     * switch on.
     */
    EXTRACT_HERE,
    EXTRACT,
    COPY,
    MOVE,
    SHARE,
    FAVORITE,
    RENAME,
    DETAILS,
    LOCK,
    COMPRESS,
    RECYCLE_BIN,
    ADD_TO_QUEUE,
    PLAY_NEXT,
    PLAY_ALL,
    CUT,
    DELETE,
    HIDE,
    REMOVE_FAVOURITE,
    COPY_TO,
    OPEN,
    OPEN_WITH,
    PRINT,
    CONVERT,
    PLAY,
    ADD_TO_FOLDER,
    PIN,
    WHATSAPP,
    RINGTONE,
    STREAM,
    WALLPAPER,
    SHARE_APP,
    APP_SETTING,
    BACK_UP,
    UNINSTALL,
    DELETE_BY_LASTMODIFIED,
    /**
     * CreateShortcut and Edit break the upper-case pattern, and name() returns them in exactly
     * this mixed case.
     */
    CreateShortcut,
    Edit,
}
