package app.albummenu

import android.app.Activity

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.album_menu.AlbumMenu

class AlbumPlaybackAction(
    private val menu: AlbumMenu,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * ctx must be an Activity or the cast throws. kind 0 adds to the queue, 1 plays next, and any
     * other value plays all.
     */
    override fun invoke(ctx: Any?) {
        (ctx as Activity)
        menu.dismiss()
        AlbumMenu.callback(
            when (kind) {
                0 -> ActionType.ADD_TO_QUEUE
                1 -> ActionType.PLAY_NEXT
                else -> ActionType.PLAY_ALL
            }
        )
    }
}
