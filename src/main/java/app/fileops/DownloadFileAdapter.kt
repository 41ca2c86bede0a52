/*
 * Shows a list of BaseDocumentFile entries in a RecyclerView, wrapping each file in a wrapper
 * chosen by its fileType and picking row or grid holders by listViewType. setItems replaces the
 * shared items list and refreshes. getItemViewType asks each item for its view type,
 * onCreateViewHolder maps that number to a holder for the current layout, and onBindViewHolder
 * lets the item bind itself with the current selectionMode. Every holder receives the adapter as
 * its ItemListener, so clicks, selections, changes and drops come back here first. They then
 * update header selection through the FileHeaderAdapter base before being forwarded to the
 * itemClickListeners passed in.
 */
package app.fileops

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.FileViewHolder
import app.adapter4.GridAudioViewHolder
import app.archive.ArchiveGridViewHolder
import app.archive.ArchiveViewHolder
import app.items.ItemBinder
import app.items.ItemShower
import app.core.ui.BaseItemViewHolder
import app.core.ui.FileHeaderAdapter
import app.core.ui.ItemSelectionBinder
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ArchiveGridItemBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ArchiveListItemBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.AudioItemBinding
import app.databinding.CardItemBinding
import app.databinding.ExpandedItemBinding
import app.databinding.ExtendedItemBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FileGridBinding
import app.databinding.DetailItemBinding as FileListBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ItemBinding
import app.databinding.ItemBinding2
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.PhotoGridItemBinding
import app.databinding.ThumbnailRowBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.VideoGridItemBinding
import app.home6.ItemListener
import app.items.TypedItemBinder
import app.list3.FileGridHolder
import app.list3.FileListHolder
import app.listener.GridDocumentViewHolder
import app.listener.ListDocumentViewHolder
import app.model.apk.ApkItem
import fileitem.FileItem as ArchiveItem
import listitems.DocumentListItem
import app.model.other.OtherItem
import app.image.PhotoItem
import app.video.VideoItem
import app.photos.PhotoGridViewHolder
import app.photos.PhotoListViewHolder
import app.recent.holders.VideoDetailViewHolder
import app.recent.holders.VideoGridViewHolder
import util.ViewFinder
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.google.android.gms.internal.measurement.P1_2
import com.google.android.gms.internal.measurement.P2_2
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * The adapter is its own ItemListener: every holder it creates receives this, so holder callbacks
 * pass through the overrides below before reaching itemClickListeners. listViewType defaults to
 * LIST and is read only in onCreateViewHolder.
 */
@Suppress("UNCHECKED_CAST")
internal class DownloadFileAdapter(
    var listViewType: ListViewType = ListViewType.LIST,
    private val itemClickListeners: ItemListener,
) : FileHeaderAdapter(), ItemListener {
    /**
     * Forwards a row click unchanged to itemClickListeners, after P1_2.s has been called with the
     * clicked view.
     */
    override fun onItemClick(position: Int?, view: View) {
        // A null position throws NullPointerException here, before anything is forwarded; the
        // other non-empty callbacks below behave the same way on null.
        val index = position!!
        P1_2.s(view)
        itemClickListeners.onItemClick(index, view)
    }

    /**
     * Handles a selection gesture from a holder in three steps. It calls enableSelection only
     * while selectionMode is false, then calls updateHeaderSelection with the holder, and finally
     * reports the position to itemClickListeners as a long press.
     */
    override fun onItemSelected(position: Int?, holder: BaseItemViewHolder) {
        val index = position!!

        if (!this.selectionMode) {
            enableSelection()
        }
        updateHeaderSelection(index, holder)
        itemClickListeners.onItemLongPressed(index)
    }

    /**
     * Does nothing; removals reach itemClickListeners.onItemRemoved only through onItemDropped.
     */
    override fun onItemRemoved(style: Int?) {
    }

    /**
     * Counts the wrapped items that setItems last stored, so the count is 0 after setItems with an
     * empty list.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type is whatever the item's getItemCount returns, and onCreateViewHolder maps it to
     * a holder class. Every entry in items has to implement ItemSelectionBinder, or this cast
     * throws ClassCastException.
     */
    override fun getItemViewType(position: Int): Int {
        return (items[position] as ItemSelectionBinder).getItemCount()
    }

    /**
     * Does nothing; itemClickListeners.onItemHidden is called from onItemChanged instead.
     */
    override fun onItemHidden(index: Int?) {
    }

    /**
     * Records the holder's selection state via updateHeaderSelection, then notifies
     * itemClickListeners through its onItemHidden callback. Unlike onItemSelected, it never calls
     * enableSelection.
     */
    override fun onItemChanged(position: Int?, holder: BaseItemViewHolder) {
        val index = position!!
        updateHeaderSelection(index, holder)
        itemClickListeners.onItemHidden(index)
    }

    /**
     * Ignored; long presses are reported to itemClickListeners from onItemSelected.
     */
    override fun onItemLongPressed(position: Int?) {
    }

    /**
     * Replaces the whole list rather than appending to it. The old wrappers are cleared, each file
     * is wrapped according to its fileType in input order, and the RecyclerView is told that
     * everything changed.
     */
    fun setItems(items: List<BaseDocumentFile>) {
        this.items.clear()
        val newItems = items.map {
            // IMAGE, VIDEO, ARCHIVE, DOCUMENT, AUDIO and APK each get their own wrapper, and any
            // other type falls to OtherItem. For example, files typed IMAGE then AUDIO become
            // [PhotoItem, TypedItemBinder], and each wrapper later reports its own view type.
            when (it.fileType) {
                FileType.IMAGE -> PhotoItem(it)
                FileType.VIDEO -> VideoItem(it)
                FileType.ARCHIVE -> ArchiveItem(it)
                FileType.DOCUMENT -> DocumentListItem(it)
                FileType.AUDIO -> TypedItemBinder(it)
                FileType.APK -> ApkItem(it)
                else -> OtherItem(it)
            }
        }
        this.items.addAll(newItems)
        // A full refresh is used because the new list can differ in length and order from the old
        // one; with an empty input the RecyclerView is left with no rows.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding is delegated to the item, which receives the current selectionMode so each row
        // reflects whether selection is active at bind time.
        val item = items[position] as ItemSelectionBinder
        return item.bindViewHolder((holder as BaseItemViewHolder), selectionMode)
    }

    /**
     * Builds the holder for a view type in the layout given by listViewType. LIST uses inflated
     * bindings, while any other listViewType uses grid holders, four of which are wired by hand
     * from a root view and child id lookups. Holders already pooled by the RecyclerView keep the
     * layout they were created with, so a change to listViewType affects only holders created
     * afterwards.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        when (this.listViewType) {
            // In the LIST layout, view types 6, 11, 5, 2, 3, 4 and 7 each pair one holder class
            // with a binding from its inflate call.
            ListViewType.LIST -> {
                return when (viewType) {
                    6 -> {
                        PhotoListViewHolder(
                            this,
                            ExpandedItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                        )
                    }

                    11 -> {
                        VideoDetailViewHolder(
                            this,
                            ExtendedItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                        )
                    }

                    // View type 5 gets FileViewHolder in this layout, while the grid branch gives
                    // it GridAudioViewHolder.
                    5 -> {
                        FileViewHolder(
                            this,
                            AudioItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                        )
                    }

                    2 -> {
                        ListDocumentViewHolder(
                            this,
                            ThumbnailRowBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent
                            )
                        )
                    }

                    3 -> {
                        ItemShower(
                            this,
                            ItemBinding2.inflate(LayoutInflater.from(parent.context), parent)
                        )
                    }

                    4 -> {
                        ArchiveGridViewHolder(
                            this,
                            ArchiveGridItemBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent
                            )
                        )
                    }

                    7 -> {
                        FileListHolder(
                            this,
                            FileListBinding.inflate(LayoutInflater.from(parent.context), parent)
                        )
                    }

                    else -> {
                        // Any unlisted view type falls back to PhotoListViewHolder with
                        // ExpandedItemBinding, the same pairing as view type 6; the grid branch
                        // does the same.
                        PhotoListViewHolder(
                            this,
                            ExpandedItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                        )
                    }
                }
            }


            else -> {
                // In the grid layout, view types 5, 2 and 4 get holders built from binding inflate
                // calls. View types 6, 11, 3 and 7 get bindings assembled from looked-up child
                // views.
                return when (viewType) {
                    6 -> {
                        return run {
                            // The root comes from P2_2.i, called with this branch's layout id, the
                            // parent and false. All the child lookups below search inside this
                            // root.
                            val root = P2_2.i(parent, 2131558651, parent, false)
                            // id of the required child view reported when it is missing
                            var i = 2131362649
                            // The lookups are nested, so each one runs only if the previous one
                            // found its view. The first missing child ends the branch with a
                            // NullPointerException.
                            val appCompatImageView =
                                ViewFinder.findChildViewById(2131362649, root) as AppCompatImageView?
                            if (appCompatImageView != null) {
                                val appCompatImageView2 =
                                    ViewFinder.findChildViewById(2131362663, root) as AppCompatImageView?
                                if (appCompatImageView2 != null) {
                                    val constraintLayout =
                                        ViewFinder.findChildViewById(2131362920, root) as ConstraintLayout?
                                    if (constraintLayout != null) {
                                        val materialTextView =
                                            ViewFinder.findChildViewById(2131363359, root) as MaterialTextView?
                                        if (materialTextView != null) {
                                            // The root is cast to MaterialCardView, so a root of
                                            // another type throws ClassCastException rather than
                                            // the missing-view error.
                                            val _this = root as MaterialCardView
                                            val newGridViewHolder = PhotoGridViewHolder(
                                                this,
                                                PhotoGridItemBinding(
                                                    _this,
                                                    appCompatImageView,
                                                    appCompatImageView2,
                                                    constraintLayout,
                                                    materialTextView
                                                )
                                            )
                                            // The holder is the last expression of run, so it
                                            // becomes the value returned from this branch.
                                            newGridViewHolder
                                        } else {
                                            // i is set to the failing id just before the throw, so
                                            // getResourceName reports this child. For example, if
                                            // the first three lookups succeed and the
                                            // MaterialTextView lookup returns null, the message
                                            // names that MaterialTextView's resource.
                                            i = 2131363359
                                            throw NullPointerException(
                                                "Missing required view with ID: ${
                                                    root.resources.getResourceName(
                                                        i
                                                    )
                                                }"
                                            )
                                        }
                                    } else {
                                        i = 2131362920
                                        throw NullPointerException(
                                            "Missing required view with ID: ${
                                                root.resources.getResourceName(
                                                    i
                                                )
                                            }"
                                        )
                                    }
                                } else {
                                    i = 2131362663
                                    throw NullPointerException(
                                        "Missing required view with ID: ${
                                            root.resources.getResourceName(
                                                i
                                            )
                                        }"
                                    )
                                }
                            } else {
                                // Here the first lookup failed, so i still holds its initial
                                // value. That value is the id this lookup used, so no reassignment
                                // is needed.
                                throw NullPointerException(
                                    "Missing required view with ID: ${
                                        root.resources.getResourceName(
                                            i
                                        )
                                    }"
                                )
                            }
                        }
                    }

                    // Uses the same lookup chain and error reporting as view type 6, but with a
                    // different layout id and with VideoGridViewHolder and VideoGridItemBinding.
                    11 -> {
                        return run {
                            val root = P2_2.i(parent, 2131558665, parent, false)
                            var i = 2131362649
                            val appCompatImageView =
                                ViewFinder.findChildViewById(2131362649, root) as AppCompatImageView?
                            if (appCompatImageView != null) {
                                val appCompatImageView2 =
                                    ViewFinder.findChildViewById(2131362663, root) as AppCompatImageView?
                                if (appCompatImageView2 != null) {
                                    val constraintLayout =
                                        ViewFinder.findChildViewById(2131362920, root) as ConstraintLayout?
                                    if (constraintLayout != null) {
                                        val materialTextView =
                                            ViewFinder.findChildViewById(2131363359, root) as MaterialTextView?
                                        if (materialTextView != null) {
                                            val _this = root as MaterialCardView
                                            val newGridViewHolder2 = VideoGridViewHolder(
                                                this,
                                                VideoGridItemBinding(
                                                    _this,
                                                    appCompatImageView,
                                                    appCompatImageView2,
                                                    constraintLayout,
                                                    materialTextView
                                                )
                                            )
                                            newGridViewHolder2
                                        } else {
                                            i = 2131363359
                                            throw NullPointerException(
                                                "Missing required view with ID: ${
                                                    root.resources.getResourceName(
                                                        i
                                                    )
                                                }"
                                            )
                                        }
                                    } else {
                                        i = 2131362920
                                        throw NullPointerException(
                                            "Missing required view with ID: ${
                                                root.resources.getResourceName(
                                                    i
                                                )
                                            }"
                                        )
                                    }
                                } else {
                                    i = 2131362663
                                    throw NullPointerException(
                                        "Missing required view with ID: ${
                                            root.resources.getResourceName(
                                                i
                                            )
                                        }"
                                    )
                                }
                            } else {
                                throw NullPointerException(
                                    "Missing required view with ID: ${
                                        root.resources.getResourceName(
                                            i
                                        )
                                    }"
                                )
                            }
                        }
                    }

                    // Uses ArchiveListItemBinding, the same binding class as view type 4 below,
                    // but pairs it with GridAudioViewHolder.
                    5 -> {
                        GridAudioViewHolder(
                            this,
                            ArchiveListItemBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent
                            )
                        )
                    }

                    2 -> {
                        GridDocumentViewHolder(
                            this,
                            CardItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                        )
                    }

                    // Uses the same four-child lookup chain as view type 6 with its own layout id,
                    // and passes the assembled ItemBinding to ItemBinder.
                    3 -> {
                        return run {
                            val root = P2_2.i(parent, 2131558602, parent, false)
                            var i = 2131362649
                            val appCompatImageView =
                                ViewFinder.findChildViewById(2131362649, root) as AppCompatImageView?
                            if (appCompatImageView != null) {
                                val appCompatImageView2 =
                                    ViewFinder.findChildViewById(2131362663, root) as AppCompatImageView?
                                if (appCompatImageView2 != null) {
                                    val constraintLayout =
                                        ViewFinder.findChildViewById(2131362920, root) as ConstraintLayout?
                                    if (constraintLayout != null) {
                                        val materialTextView =
                                            ViewFinder.findChildViewById(2131363359, root) as MaterialTextView?
                                        if (materialTextView != null) {
                                            val _this = root as MaterialCardView
                                            val itemBinding =
                                                ItemBinder(
                                                    this,
                                                    ItemBinding(
                                                        _this,
                                                        appCompatImageView,
                                                        appCompatImageView2,
                                                        constraintLayout,
                                                        materialTextView
                                                    )
                                                )
                                            itemBinding
                                        } else {
                                            i = 2131363359
                                            throw NullPointerException(
                                                "Missing required view with ID: ${
                                                    root.resources.getResourceName(
                                                        i
                                                    )
                                                }"
                                            )
                                        }
                                    } else {
                                        i = 2131362920
                                        throw NullPointerException(
                                            "Missing required view with ID: ${
                                                root.resources.getResourceName(
                                                    i
                                                )
                                            }"
                                        )
                                    }
                                } else {
                                    i = 2131362663
                                    throw NullPointerException(
                                        "Missing required view with ID: ${
                                            root.resources.getResourceName(
                                                i
                                            )
                                        }"
                                    )
                                }
                            } else {
                                throw NullPointerException(
                                    "Missing required view with ID: ${
                                        root.resources.getResourceName(
                                            i
                                        )
                                    }"
                                )
                            }
                        }
                    }

                    4 -> {
                        ArchiveViewHolder(
                            this,
                            ArchiveListItemBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent
                            )
                        )
                    }
                    7 -> {
                        return run {
                            // Unlike 6, 11 and 3, this layout needs only three children and has no
                            // ConstraintLayout lookup. FileGridBinding takes those three children
                            // plus the root.
                            val root = P2_2.i(parent, 2131558647, parent, false)
                            var i = 2131362649
                            val appCompatImageView =
                                ViewFinder.findChildViewById(2131362649, root) as AppCompatImageView?
                            if (appCompatImageView != null) {
                                val appCompatImageView2 =
                                    ViewFinder.findChildViewById(2131362663, root) as AppCompatImageView?
                                if (appCompatImageView2 != null) {
                                    val materialTextView =
                                        ViewFinder.findChildViewById(2131363359, root) as MaterialTextView?
                                    if (materialTextView != null) {
                                        val _this = root as MaterialCardView
                                        val fileGridHolder =
                                            FileGridHolder(
                                                this,
                                                FileGridBinding(
                                                    _this,
                                                    appCompatImageView,
                                                    appCompatImageView2,
                                                    materialTextView
                                                )
                                            )
                                        fileGridHolder
                                    } else {
                                        i = 2131363359
                                        throw NullPointerException(
                                            "Missing required view with ID: ${
                                                root.resources.getResourceName(
                                                    i
                                                )
                                            }"
                                        )
                                    }
                                } else {
                                    // Reached when the second lookup fails, so i now holds that
                                    // lookup's id and the message names it.
                                    i = 2131362663
                                    throw NullPointerException(
                                        "Missing required view with ID: ${
                                            root.resources.getResourceName(
                                                i
                                            )
                                        }"
                                    )
                                }
                            } else {
                                throw NullPointerException(
                                    "Missing required view with ID: ${
                                        root.resources.getResourceName(
                                            i
                                        )
                                    }"
                                )
                            }
                        }
                    }

                    else -> {
                        // Unlisted grid view types fall back to the LIST photo holder and binding,
                        // so such rows look the same in both layouts.
                        PhotoListViewHolder(
                            this,
                            ExpandedItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                        )
                    }
                }
            }
        }
    }

    /**
     * Follows the same pattern as onItemChanged, except that the position arrives as style and is
     * forwarded to itemClickListeners.onItemRemoved. A null style throws NullPointerException
     * before the header is updated.
     */
    override fun onItemDropped(style: Int?, holder: BaseItemViewHolder) {
        val index = style!!
        updateHeaderSelection(index, holder)
        itemClickListeners.onItemRemoved(index)
    }
}
