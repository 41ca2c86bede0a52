/*
 * Turns a map of grouped files into one flat list for a RecyclerView, with a header entry before
 * each group's files, and binds each entry with a view holder chosen by its view type.
 * submitGroupedItems builds the list. getItemViewType and onCreateViewHolder pick a holder for
 * each entry, and onBindViewHolder lets the entry bind itself. The holders call back into this
 * adapter, which updates header selection and forwards some events to the outer listener.
 */
package app.dispatch

import app.archive.ArchiveGridViewHolder
import fileitem.FileItem as ArchiveItem
import app.adapter4.FileViewHolder
import audiolist.AudioItem
import app.core.ui.BaseItemViewHolder
import app.core.ui.FileHeaderAdapter
import app.core.ui.ItemSelectionBinder
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ArchiveGridItemBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.AudioItemBinding
import app.databinding.DetailItemBinding
import app.databinding.ExpandedItemBinding
import app.databinding.ExtendedItemBinding
import app.databinding.ItemBinding2
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.RoundCornerRecyclerBinding
import app.databinding.ThumbnailRowBinding
import listitems.DocumentListItem
import group.GroupEntry
import app.home6.ItemListener
import app.items.TypedItemBinder
import app.items.ItemShower
import app.listener.ListDocumentViewHolder
import app.list3.FileListHolder
import app.model.Header
import app.model.other.OtherItem
import app.image.PhotoItem
import app.photos.PhotoListViewHolder
import app.recent.holders.VideoDetailViewHolder
import app.typed.TypedViewHolder
import app.video.VideoItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.google.android.gms.internal.measurement.P1_2

/**
 * The adapter is its own ItemListener for the holders it creates, while onItemClickListeners is
 * the outer listener that some events are forwarded to.
 */
class GroupedFileAdapter(
    val onItemClickListeners: ItemListener
) : FileHeaderAdapter(), ItemListener {

    /**
     * Holds every file in group order without headers, so its indices differ from adapter
     * positions. For groups A with 2 files and B with 1, items is [headerA, a1, a2, headerB, b1]
     * but files is [a1, a2, b1], so b1 is position 4 in items and index 2 here.
     */
    val files = mutableListOf<BaseDocumentFile>()

    /**
     * Replaces both lists completely. Groups follow the map's iteration order, and each header
     * stores its group's file count.
     */
    fun submitGroupedItems(items: Map<String, List<BaseDocumentFile>>) {
        this.items.clear()
        files.clear()
        for ((group, groupFiles) in items) {
            this.items.add(GroupEntry(Header(group, groupFiles.size), false))
            files.addAll(groupFiles)
            for (file in groupFiles) {
                // Any file type not matched here becomes an OtherItem, so every file gets an
                // entry.
                when (file.fileType) {
                    FileType.IMAGE -> this.items.add(PhotoItem(file))
                    FileType.VIDEO -> this.items.add(VideoItem(file))
                    FileType.AUDIO -> this.items.add(AudioItem(file))
                    FileType.DOCUMENT -> this.items.add(DocumentListItem(file))
                    FileType.TYPED -> this.items.add(TypedItemBinder(file))
                    FileType.ARCHIVE -> this.items.add(ArchiveItem(file))
                    else -> this.items.add(OtherItem(file))
                }
            }
        }
        // The whole list is rebuilt, so a full refresh is used rather than per-item change
        // notices.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder and every entry, headers included, is cast without a check. A holder that
        // is not a BaseItemViewHolder, or an entry that is not an ItemSelectionBinder, throws
        // ClassCastException here.
        val viewHolder = holder as BaseItemViewHolder
        val item = items[position]

        // Delegate binding
        (item as ItemSelectionBinder).bindViewHolder(viewHolder, selectionMode)


        // After the entry binds, the holder's overflow icon is passed to d_2.d. Holder types not
        // listed here skip this step.
        when (viewHolder) {
            is PhotoListViewHolder -> d_2.d(viewHolder.binding.imgMore)
            is VideoDetailViewHolder -> d_2.d(viewHolder.binding.imgMore)
            is FileViewHolder -> d_2.d(viewHolder.binding.imgAudioMore)
            is ListDocumentViewHolder -> d_2.d(viewHolder.binding.imgMore)
            is ArchiveGridViewHolder -> d_2.d(viewHolder.binding.imgMore)
            is ItemShower -> d_2.d(viewHolder.binding.iconTwo)
            is FileListHolder -> d_2.d(viewHolder.binding.imgMore)
        }
    }

    /**
     * These keys must match the values that getItemViewType returns. Each holder gets this adapter
     * as its listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            6 -> {
                val binding =
                    ExpandedItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                PhotoListViewHolder(this, binding)
            }

            11 -> {
                val binding =
                    ExtendedItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                VideoDetailViewHolder(this, binding)
            }

            5 -> {
                val binding =
                    AudioItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                FileViewHolder(this, binding)
            }

            2 -> {
                val binding =
                    ThumbnailRowBinding.inflate(LayoutInflater.from(parent.context), parent)
                ListDocumentViewHolder(this, binding)
            }

            3 -> {
                val binding =
                    ItemBinding2.inflate(LayoutInflater.from(parent.context), parent)
                ItemShower(this, binding)
            }

            4 -> {
                val binding =
                    ArchiveGridItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                ArchiveGridViewHolder(this, binding)
            }

            7 -> {
                val binding =
                    DetailItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                FileListHolder(this, binding)
            }

            0 -> {
                val binding =
                    RoundCornerRecyclerBinding.inflate(LayoutInflater.from(parent.context), parent)
                TypedViewHolder(this, binding)
            }

            else -> {
                val binding =
                    ExpandedItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                PhotoListViewHolder(this, binding)

            }
        }
    }

    /**
     * The first selected item turns selection mode on before the header is updated, so later
     * selections only update the header and notify the outer listener.
     */
    override fun onItemSelected(position: Int, holder: BaseItemViewHolder) {
        if (!selectionMode) enableSelection()
        updateHeaderSelection(position, holder)
        onItemClickListeners.onItemLongPressed(position)
    }

    override fun onItemClick(position: Int, view: View) {
        P1_2.s(view)
    }

    override fun onItemRemoved(position: Int) {

    }

    override fun onItemHidden(position: Int) {

    }

    /**
     * Updates the header selection and then reports the position to the outer listener's
     * onItemRemoved.
     */
    override fun onItemDropped(position: Int, holder: BaseItemViewHolder) {
        updateHeaderSelection(position, holder)
        onItemClickListeners.onItemRemoved(position)
    }

    /**
     * Updates the header selection and then reports the position to the outer listener's
     * onItemHidden.
     */
    override fun onItemChanged(position: Int, holder: BaseItemViewHolder) {
        updateHeaderSelection(position, holder)
        onItemClickListeners.onItemHidden(position)

    }

    override fun onItemLongPressed(position: Int) {

    }

    /**
     * The view type is the entry's getItemCount value converted to Int, so each entry class
     * decides which holder branch it gets in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return (items[position] as ItemSelectionBinder).getItemCount().toInt()
    }

    override fun getItemCount(): Int = items.size
}
