/*
 * Handles taps on a tile of the More screen list. For a row tap, it casts the holder's listener to
 * MoreFragment and the item to MoreItem, then switches on the item's category type. Most types
 * start one activity, and images and videos share CategoryActivity with a type extra. The
 * PC-management and FTP types pass through a premium gate, and the type-selection entry navigates
 * inside the fragment's graph. MoreViewHolder fixes the id per view: 0 on the row root, 1 on the
 * thumbnail.
 */
package app.more

import android.view.View
import app.activity.createIntentWithExtras
import androidx.navigation.ActionOnlyNavDirections as NavActionRequest
import app.core.ui.SelectionState
import app.model.MoreItem
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HomeCatTypes
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.application.ApplicationActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives.ArchiveActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.AudioActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.CategoryActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document.DocumentActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.download.DownloadActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.favorite.FavoriteActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_connections.FTPConnectionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_server.FtpServerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.premium.PremiumActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin.RecycleBinActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot.ScreenShootActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.main.more.MoreFragment
import app.core.AppPreferences

// id 0 handles a click on the whole row, any other id a click on the thumbnail
class MoreMenuClickListener(
    private val moreListener: MoreViewHolder,
    private val item: SelectionState,
    private val id: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (id == 0) {
            // The holder's listener must be a MoreFragment and the item a MoreItem, or these casts
            // throw ClassCastException.
            val fragment = moreListener.moreListener as MoreFragment
            val moreItem: MoreItem = item as MoreItem
            when (moreItem.type) {
                HomeCatTypes.DOWNLOAD -> {
                    // Every launch goes through fragment.activity with safe calls, so a tap after
                    // the fragment loses its activity starts nothing.
                    fragment.activity?.startActivity(
                        fragment.activity?.createIntentWithExtras(
                            DownloadActivity::class.java
                        ))
                }

                HomeCatTypes.IMAGES -> {
                    // Images and videos open the same CategoryActivity and differ only in the
                    // "type" extra, IMAGE or VIDEO.
                    fragment.activity?.startActivity(
                        fragment.activity?.createIntentWithExtras(
                            CategoryActivity::class.java,
                            "type" to "IMAGE"
                        )
                    )
                }

                HomeCatTypes.VIDEOS -> {
                    fragment.activity?.startActivity(
                        fragment.activity?.createIntentWithExtras(
                            CategoryActivity::class.java,
                            "type" to "VIDEO"
                        )
                    )
                }

                HomeCatTypes.AUDIOS -> {
                    fragment.activity?.startActivity(
                        fragment.activity?.createIntentWithExtras(
                            AudioActivity::class.java
                        )
                    )
                }

                HomeCatTypes.DOCUMENTS -> {
                    fragment.activity?.startActivity(
                        fragment.activity?.createIntentWithExtras(
                            DocumentActivity::class.java
                        )
                    )
                }

                HomeCatTypes.ZIP -> {
                    fragment.activity?.startActivity(
                        fragment.activity?.createIntentWithExtras(
                            ArchiveActivity::class.java
                        )
                    )
                }

                HomeCatTypes.SCREEN_SHOT -> {
                    fragment.activity?.startActivity(
                        fragment.activity?.createIntentWithExtras(
                            ScreenShootActivity::class.java
                        )
                    )
                }

                HomeCatTypes.APPLICATION -> {
                    fragment.activity?.startActivity(
                        fragment.activity?.createIntentWithExtras(
                            ApplicationActivity::class.java
                        )
                    )
                }

                HomeCatTypes.MANAGE_ON_PC -> {
                    // Access is granted if the IS_FTP preference is true or the user is premium.
                    // The flag defaults to false when the key is absent, so a non-premium user
                    // with no stored flag goes to PremiumActivity.
                    if (AppPreferences.preferences.getBoolean(
                            "IS_FTP",
                            false
                        ) || AppPreferences.isPremium()
                    ) {
                        fragment.activity?.startActivity(
                            fragment.activity?.createIntentWithExtras(
                                FtpServerActivity::class.java
                            )
                        )
                    } else {
                        // Records the gated attempt before the purchase screen is requested. This
                        // call runs even when fragment.activity is null and no screen opens.
                        AppPreferences.markFtpUsed()
                        fragment.activity?.startActivity(
                            fragment.activity?.createIntentWithExtras(
                                PremiumActivity::class.java,
                                "is_manage" to true
                            )
                        )
                    }
                }

                // Same gate as MANAGE_ON_PC, but it passes "is_ftp" instead of "is_manage".
                HomeCatTypes.FTP -> {
                    if (AppPreferences.preferences.getBoolean(
                            "IS_FTP",
                            false
                        ) || AppPreferences.isPremium()
                    ) {
                        fragment.activity?.startActivity(
                            fragment.activity?.createIntentWithExtras(
                                FTPConnectionActivity::class.java
                            )
                        )
                    } else {
                        AppPreferences.markFtpUsed()
                        fragment.activity?.startActivity(
                            fragment.activity?.createIntentWithExtras(
                                PremiumActivity::class.java,
                                "is_ftp" to true
                            )
                        )
                    }
                }

                HomeCatTypes.SELECT_TYPE -> {
                    // Unlike the other entries, this one stays inside the fragment's navigation
                    // graph. It builds an ActionOnlyNavDirections, aliased as NavActionRequest,
                    // from R.id.settingFragment and carries no arguments.
                    fragment.navigate(
                        NavActionRequest(
                            R.id.settingFragment
                        )
                    )
                }

                HomeCatTypes.INTERNAL_STORAGE -> {
                    // Opens StorageActivity with the same INTERNAL extra that the home menu's code
                    // 3 sends.
                    fragment.activity?.startActivity(
                        fragment.activity?.createIntentWithExtras(
                            StorageActivity::class.java,
                            "type" to "INTERNAL"
                        )
                    )
                }

                HomeCatTypes.FAVORITE -> {
                    fragment.activity?.startActivity(
                        fragment.activity?.createIntentWithExtras(
                            FavoriteActivity::class.java
                        )
                    )
                }

                HomeCatTypes.RECYCLE_BIN -> {
                    fragment.activity?.startActivity(
                        fragment.activity?.createIntentWithExtras(
                            RecycleBinActivity::class.java
                        )
                    )
                }

                // EXTERNAL, OTG and CLOUD_STORAGE have no target here, so tapping them does
                // nothing. The else branch treats every other type the same way.
                HomeCatTypes.EXTERNAL -> {}

                HomeCatTypes.OTG -> {}

                HomeCatTypes.CLOUD_STORAGE -> {}

                else -> {}
            }
        } else {
            // MoreFragment takes no action for this click
            val fragment = moreListener.moreListener as MoreFragment
            val moreItem = item as MoreItem
            val isSelected: Boolean = item.selected
        }
    }
}
