/*
 * Shows grouped documents in a RecyclerView as header rows, each followed by its file rows.
 * updateItems rebuilds the rows and a flat files list from a label-to-files map. removeItemsByPath
 * rebuilds that map from the current rows without the removed paths and feeds it back to
 * updateItems. Each row's itemCount serves as its view type, and onCreateViewHolder picks a layout
 * from that type and listViewType. Holders report to this adapter, which passes clicks straight on
 * but updates header selection before reporting other changes to the outer listener under a
 * different callback.
 */
package app.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.core.ui.BaseItemViewHolder
import app.core.ui.FileHeaderAdapter
import app.core.ui.ItemSelectionBinder
import app.databinding.ExpandedItemBinding
import app.databinding.ExtendedItemBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.HeaderItemBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ImageItemBinding
import app.databinding.ListItemBinding
import app.files.FileViewHolder
import group.GroupEntry
import app.home6.ItemListener
import app.image.PhotoItem
import app.model.Header
import app.photos.PhotoDualViewHolder
import app.photos.PhotoListViewHolder
import app.recent.holders.VideoDetailViewHolder
import app.recent.holders.VideoListViewHolder
import app.video.VideoItem
import util.ViewFinder
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.google.android.gms.internal.measurement.P1_2
import com.google.android.gms.internal.measurement.P2_2
import com.google.android.material.textview.MaterialTextView

/**
 * onCreateViewHolder reads listViewType, so a change to it only affects holders created
 * afterwards. Each holder gets this adapter as its listener, and listener is the outer receiver.
 */
class CategoryListAdapter(
    var listViewType: ListViewType, var listener: ItemListener
) : FileHeaderAdapter(), ItemListener {
    /**
     * Holds the same documents as the file rows, in the same order but without headers, and is
     * rebuilt together with items.
     */
    val files: ArrayList<BaseDocumentFile> = ArrayList<BaseDocumentFile>()

    /** The rows as shown, header rows included. */
    val currentList: List<ItemSelectionBinder> get() = items

    /**
     * The position is forwarded unchanged, so it counts header rows as well as files.
     */
    override fun onItemClick(position: Int, view: View) {
        P1_2.s(view)
        listener.onItemClick(position, view)
    }

    /**
     * For each map entry, in the map's iteration order, adds a header with the label and file
     * count, then one row per file: PhotoItem for IMAGE and VideoItem for any other type. For
     * example, {"A": [img, vid]} gives Header(A, 2), PhotoItem, VideoItem. An empty list still
     * adds a header with count 0.
     */
    fun updateItems(groups: Map<String, List<BaseDocumentFile>>) {
        this.items.clear()
        files.clear()

        for (entry in groups.entries) {
            val label = entry.key
            val fileList: List<BaseDocumentFile> = entry.value

            items.add(GroupEntry(Header(label, fileList.size), false))

            files.addAll(fileList)

            for (file in fileList) {
                if (file.fileType == FileType.IMAGE) {
                    items.add(PhotoItem(file))
                } else {
                    items.add(VideoItem(file))
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Drops the rows of the given files, matched by path; the rest are regrouped under their
     * headers, and a group left without files loses its header.
     */
    fun removeItemsByPath(removed: List<BaseDocumentFile>) {
        val paths = removed.map { it.path }.toSet()
        val groups = LinkedHashMap<String, List<BaseDocumentFile>>()
        // label carries the title of the latest header down to the file rows under it, and rows
        // under a header with a null title are grouped under "".
        var label = ""
        for (row in items) {
            if (row is GroupEntry) {
                label = row.header?.title ?: ""
                continue
            }
            val file = row.getSelectionState() as? BaseDocumentFile ?: continue
            // The LinkedHashMap keeps groups in their first-seen order. A header whose files are
            // all removed never gets a key, so it disappears, and two headers with the same title
            // merge into one group.
            if (file.path !in paths) groups[label] = groups[label].orEmpty() + file
        }
        updateItems(groups)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The row binds itself with the adapter's selection mode, so each row class decides how it
        // draws its selected state.
        val viewHolder = holder as BaseItemViewHolder
        (items[position] as ItemSelectionBinder?)!!.bindViewHolder(
            viewHolder, selectionMode
        )
    }

    // view types 6 and 0 get their own layouts, every other type shares the last one
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 gets the same ListItemBinding FileViewHolder in both modes, and the modes differ
        // only for type 6 and the fallback.
        return when (listViewType) {
            ListViewType.GRID -> when (viewType) {
                6 -> {
                    val binding = HeaderItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent
                    )
                    PhotoDualViewHolder(this, binding)
                }

                0 -> {
                    val binding = ListItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent
                    )
                    FileViewHolder(this, binding)
                }

                else -> {
                    val binding = ImageItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent
                    )
                    VideoListViewHolder(this, binding)
                }
            }

            else -> when (viewType) {
                6 -> {
                    // the child views are looked up by hand; the first missing one is reported
                    val view = P2_2.i(parent, 2131558650, parent, false)
                    // missingId moves ahead just before each lookup, so the throw below names the
                    // first view that came back null. The binding is built only when all five
                    // lookups succeed.
                    var missingId = 2131362632
                    val frame = ViewFinder.findChildView(2131362632, view) as FrameLayout?
                    if (frame != null) {
                        missingId = 2131362657
                        val firstImage = ViewFinder.findChildView(2131362657, view) as AppCompatImageView?
                        if (firstImage != null) {
                            missingId = 2131362658
                            val secondImage = ViewFinder.findChildView(2131362658, view) as AppCompatImageView?
                            if (secondImage != null) {
                                missingId = 2131362663
                                val thirdImage = ViewFinder.findChildView(2131362663, view) as AppCompatImageView?
                                if (thirdImage != null) {
                                    missingId = 2131362915
                                    val childView = ViewFinder.findChildView(2131362915, view)
                                    if (childView != null) {
                                        val binding = ExpandedItemBinding(
                                            view as FrameLayout, frame, firstImage, secondImage, thirdImage, childView
                                        )
                                        return PhotoListViewHolder(this, binding)
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }

                0 -> {
                    val binding = ListItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent
                    )
                    FileViewHolder(this, binding)
                }

                else -> {
                    // the child views are looked up by hand; the first missing one is reported
                    val view = P2_2.i(parent, 2131558664, parent, false)
                    var missingId = 2131362632
                    val frame = ViewFinder.findChildView(2131362632, view) as FrameLayout?
                    if (frame != null) {
                        missingId = 2131362663
                        val firstImage = ViewFinder.findChildView(2131362663, view) as AppCompatImageView?
                        if (firstImage != null) {
                            missingId = 2131362667
                            val secondImage = ViewFinder.findChildView(2131362667, view) as AppCompatImageView?
                            if (secondImage != null) {
                                missingId = 2131362668
                                val thirdImage = ViewFinder.findChildView(2131362668, view) as AppCompatImageView?
                                if (thirdImage != null) {
                                    missingId = 2131362915
                                    val childView = ViewFinder.findChildView(2131362915, view)
                                    if (childView != null) {
                                        // This layout needs a sixth view, a text view, on top of
                                        // the five that the type-6 branch checks.
                                        missingId = 2131363357
                                        val text = ViewFinder.findChildView(2131363357, view) as MaterialTextView?
                                        if (text != null) {
                                            val binding = ExtendedItemBinding(
                                                view as FrameLayout, frame, firstImage, secondImage, thirdImage, childView, text
                                            )
                                            return VideoDetailViewHolder(this, binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
            }
        }
    }

    /**
     * Each row class sets its own view type this way, and 6 and 0 are the only values with their
     * own branches.
     */
    override fun getItemViewType(position: Int): Int {
        return (items[position] as ItemSelectionBinder?)!!.itemCount
    }

    /**
     * Counts every row, headers included, so it is larger than files.size whenever there are
     * groups.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Removal, hide and long-press reports from holders stop here and are not passed on.
     */
    override fun onItemRemoved(position: Int) {
    }

    /**
     * Header state is refreshed first, and then the outer listener hears about the change as
     * onItemHidden.
     */
    override fun onItemChanged(position: Int, holder: BaseItemViewHolder) {
        updateHeaderSelection(position, holder)
        listener.onItemHidden(position)
    }

    override fun onItemHidden(position: Int) {
    }

    override fun onItemLongPressed(position: Int) {
    }

    /**
     * The first selection switches selection mode on before updateHeaderSelection runs, and only
     * then is the outer listener told, through onItemLongPressed.
     */
    override fun onItemSelected(position: Int, holder: BaseItemViewHolder) {
        if (!selectionMode) {
            enableSelection()
        }
        updateHeaderSelection(position, holder)

        listener.onItemLongPressed(position)
    }

    /**
     * Same order as the other reports: the header is refreshed first, then the outer listener is
     * told through onItemRemoved.
     */
    override fun onItemDropped(position: Int, holder: BaseItemViewHolder) {
        updateHeaderSelection(position, holder)

        listener.onItemRemoved(position)
    }
}
