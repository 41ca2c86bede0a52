/*
 * Pairs each home entry with an icon and a label, and PersonalizeTypes copies both from here.
 * Stored names and the home screen's ordinal switch table both depend on this declaration, so
 * renaming or reordering a constant breaks either the stored choices or the dispatch.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.file.manager.file.organizer.file.explorer.manage.files.R

/**
 * Entries of the home screen: categories, storages and utilities. Stored by name; the names of
 * [PersonalizeTypes] are looked up here with valueOf. The first 17 follow the home screen's switch
 * table (ordinals 0 to 16; the 14 cases of openCategory).
 */
enum class HomeCatTypes(@DrawableRes val iconRes: Int, @StringRes val labelRes: Int) {
    IMAGES(R.drawable.ic_home_images, R.string.images),
    VIDEOS(R.drawable.ic_home_videos, R.string.videos),
    AUDIOS(R.drawable.ic_home_audios, R.string.audios),
    DOCUMENTS(R.drawable.ic_home_documents, R.string.documents),
    DOWNLOAD(R.drawable.ic_home_download, R.string.downloads),
    APPLICATION(R.drawable.ic_home_apps, R.string.apk),
    SCREEN_SHOT(R.drawable.ic_home_screenshots, R.string.screenshots),
    ZIP(R.drawable.ic_home_archives, R.string.archive),
    FAVORITE(R.drawable.ic_home_favorite, R.string.lbl_favorite_files),
    /**
     * Premium is the only mixed-case name; stored values and valueOf lookups must use it exactly
     * as written.
     */
    Premium(R.drawable.ic_home_premium, R.string.premium),
    FTP(R.drawable.ic_home_ftp, R.string.ftp),
    MANAGE_ON_PC(R.drawable.ic_home_manage_on_pc, R.string.manage_on_pc),
    INTERNAL_STORAGE(R.drawable.ic_internal_storage, R.string.internal_storage),
    OTHER_STORAGE(R.drawable.ic_sd_card, R.string.lbl_other_storages),
    PRIVATE(R.drawable.ic_home_private, R.string.lbl_private_files),
    SELECT_TYPE(R.drawable.ic_home_select_type, R.string.select_type),
    RECYCLE_BIN(R.drawable.ic_home_recycle_bin, R.string.lbl_recycle_bin),
    /**
     * EXTERNAL is ordinal 17, just past the switch table's 0 to 16, as are OTG and CLOUD_STORAGE.
     * It shares ic_sd_card with OTHER_STORAGE, so only the label tells the two apart.
     */
    EXTERNAL(R.drawable.ic_sd_card, R.string.sd_card),
    OTG(R.drawable.ic_home_usb, R.string.usb_storage),
    CLOUD_STORAGE(R.drawable.ic_home_cloud, R.string.cloud_storage),
}
