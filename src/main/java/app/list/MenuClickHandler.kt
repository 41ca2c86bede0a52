/*
 * Reacts either to a row's menu click or to a chosen menu action, picking the branch by kind and
 * reading the row at position from the target's adapter. For rows in the artist, folder, album,
 * file, document and download screens it opens a bottom sheet whose callback is a further handler
 * bound to that row, so the chosen ActionType is handled later by that handler. Branches 5 and 6
 * instead receive an ActionType directly and toggle the row's selection. Every branch casts both
 * the target and the argument, so a mismatched pair throws ClassCastException.
 */
package app.list

import android.app.Activity
import app.adapter.FolderActionHandler
import app.album2.AlbumActionHandler
import kotlin.Function1 as Callback
import app.category.AllFileFragmentHandler
import listitems.DocumentListItem
import app.document.actions.DocumentActionHandler
import app.dispatch.CallbackDispatcher as MenuActionCallback
import app.image.PhotoItem
import app.video.VideoItem
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives.ArchiveActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.detail.AudioDetailsActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.album_menu.AlbumMenu
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.albums.AlbumFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.artists.ArtistFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.folders.FolderFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.all.AllFileFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.document.DocumentFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.download.DownloadFragment
import app.album.AlbumDelegate as AudioAlbumItemType
import app.item.AudioArtistItemType
import app.audio.folder.AudioFolderAdapter as AudioFolderItemType

// kind selects the screen the click came from; target is that screen
class MenuClickHandler(val target : Any, val position : Int, val kind : Int) : Callback<Any?, Any?> {
    override fun invoke(it: Any?) {
        when(kind) {
            // This branch wires AlbumMenu to an ArtistActionHandler of kind 0, which is the
            // handler branch that reads an ActionType.
            0 -> with(target as ArtistFragment) {
                it as Activity
                // position indexes adapter.items directly, so it must be in range and its entry
                // must be an AudioArtistItemType.
                val artist = (adapter.items[position] as AudioArtistItemType).artist
                AlbumMenu.newInstance(artist = artist,
                                      callback = ArtistActionHandler(this, artist, 0)::invoke)
                    .show(childFragmentManager, "")
            }
            1 -> with(target as FolderFragment) {
                it as Activity
                val folder = (adapter.items[position] as AudioFolderItemType).folder
                AlbumMenu.newInstance(playlist = folder,
                                      callback = FolderActionHandler(this, folder, 0)::invoke)
                    .show(childFragmentManager,"")
            }
            2 -> with(target as AllFileFragment) {
                it as Activity
                val item = adapter.getItemAt(position)
                // Only video or photo rows backed by a BaseDocumentFile get a menu. Any other
                // item, or such an item holding data of another type, makes the click do nothing.
                if ((item is VideoItem && item.data is BaseDocumentFile) || (item is PhotoItem && item.data is BaseDocumentFile)) {
                    MoreMenuSheet.newInstance(mode = 1, callback = AllFileFragmentHandler(this, item, 1)::invoke)
                        .show(childFragmentManager, "")
                }
            }
            3 -> with(target as DocumentFragment) {
                it as Activity
                val item = adapter.getItemAt(position)
                if (item is DocumentListItem && item.data is BaseDocumentFile) {
                    MoreMenuSheet.newInstance(mode = 1, callback = DocumentActionHandler(this, item, 0)::invoke)
                        .show(childFragmentManager, "")
                }
            }
            4 -> with(target as DownloadFragment) {
                it as Activity
                // Outside selection mode the old selection is cleared first, so after the toggle
                // only this row is selected while the sheet is open. In selection mode the row is
                // toggled within the existing selection.
                if (!adapter.selectionMode) adapter.clearSelection()
                adapter.toggleItem(position)
                // The sheet's callback is a CallbackDispatcher built with kind 5 and this
                // fragment.
                MoreMenuSheet.newInstance(mode = 1, callback = MenuActionCallback(5, this)::invoke)
                    .show(childFragmentManager, "")
            }
            5 -> with(target as ArchiveActivity) {
                it as ActionType
                // The action runs before the toggle, so handleAction sees the row in its current
                // selection state.
                handleAction(it)
                adapter.toggleItem(position)
            }
            6 -> with(target as AudioDetailsActivity) {
                it as ActionType
                // Only the row's selection changes here; the ActionType cast does nothing except
                // check the argument's type.
                adapter.toggleItem(position)
            }
            else -> with(target as AlbumFragment) {
                it as Activity
                val album = (adapter.items[position] as AudioAlbumItemType).album
                AlbumMenu.newInstance(album = album,
                                      callback = { AlbumActionHandler(this, album)(it as ActionType) })
                    .show(childFragmentManager,"")
            }
        }
    }
}
