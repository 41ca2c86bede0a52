/*
 * Offers a subset of the home categories for personalisation, each borrowing its icon and label
 * from the matching HomeCatTypes entry, so both screens always show the same artwork.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.file.manager.file.organizer.file.explorer.manage.files.R

/**
 * The categories a user can pick for the home screen. Each name must also name a [HomeCatTypes]
 * constant: the choice is saved through HomeCatTypes.valueOf(name).
 */
enum class PersonalizeTypes(@DrawableRes val iconRes: Int, @StringRes val titleRes: Int) {
    DOWNLOAD(HomeCatTypes.DOWNLOAD),
    IMAGES(HomeCatTypes.IMAGES),
    VIDEOS(HomeCatTypes.VIDEOS),
    AUDIOS(HomeCatTypes.AUDIOS),
    DOCUMENTS(HomeCatTypes.DOCUMENTS),
    ZIP(HomeCatTypes.ZIP),
    APPLICATION(HomeCatTypes.APPLICATION),
    SCREEN_SHOT(HomeCatTypes.SCREEN_SHOT),
    MANAGE_ON_PC(HomeCatTypes.MANAGE_ON_PC),
    FTP(HomeCatTypes.FTP),
    ;

    /**
     * Copies the icon and label from the given HomeCatTypes constant, so PersonalizeTypes.DOWNLOAD
     * shows ic_home_download with R.string.downloads, and any change there appears here too.
     */
    constructor(type: HomeCatTypes) : this(type.iconRes, type.labelRes)
}
