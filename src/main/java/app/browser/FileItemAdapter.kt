/*
 * Shows a list of document files in a RecyclerView. setItems wraps each file as an audio row or an
 * other row in the list kept by FileHeaderAdapter, and both binding and view type are then
 * delegated to those rows. The adapter passes itself as the ItemListener of every holder it
 * creates. It forwards click, selection and change events, and reports drops as removals, to the
 * listener it was built with.
 */
package app.browser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter4.AudioViewHolder
import audiolist.AudioItem as AudioFileItem
import app.core.ui.BaseItemViewHolder
import app.core.ui.FileHeaderAdapter
import app.core.ui.ItemSelectionBinder
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.AudioItemBinding
import app.databinding.DetailItemBinding
import app.model.other.OtherItem as OtherFileItem
import app.home6.ItemListener
import app.list3.FileListHolder
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType

class FileItemAdapter(private val listener: ItemListener) :
    FileHeaderAdapter(),
    ItemListener {

    // The rows, held by FileHeaderAdapter
    private val mutableItems get() = items

    private val selectable get() = selectionMode

    /**
     * Replaces every row. The held list is cleared, and each file is wrapped in input order:
     * fileType AUDIO becomes an AudioFileItem and anything else an OtherFileItem. The whole list
     * is then redrawn, and an empty input leaves no rows.
     */
    fun setItems(items: List<BaseDocumentFile>) {
        val list = mutableItems
        list.clear()
        items.forEach {
            list.add(
                if (it.fileType == FileType.AUDIO) {
                    AudioFileItem(it)
                } else OtherFileItem(it)
            )
        }
        notifyDataSetChanged()
    }

    /**
     * Behaves exactly like setItems, so no diffing against the old rows is done.
     */
    fun submitItems(items: List<BaseDocumentFile>) = setItems(items)

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // Every row must be an ItemSelectionBinder or this cast throws; the row receives the
        // holder together with the current selectionMode.
        val itemBinder = mutableItems[position] as ItemSelectionBinder
        itemBinder.bindViewHolder(holder, selectable)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        // viewType comes from getItemViewType, which reads the row's itemCount. A value of 5
        // creates an AudioViewHolder with the audio layout, and any other value creates a
        // FileListHolder with the detail layout.
        return when (viewType) {
            // view type of audio rows
            5 -> {
                return AudioViewHolder(
                    this,
                    AudioItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }
            else -> {
                FileListHolder(
                    this,
                    DetailItemBinding.inflate(LayoutInflater.from(parent.context), parent)

                )
            }
        }
    }

    override fun getItemCount(): Int {
        return mutableItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return (mutableItems[position] as ItemSelectionBinder).itemCount
    }

    override fun onItemHidden(position: Int) {
    }

    /**
     * A drop reaches the outer listener as onItemRemoved at the same position; the holder itself
     * is not passed on.
     */
    override fun onItemDropped(position: Int, holder: BaseItemViewHolder) {
        listener.onItemRemoved(position)
    }

    override fun onItemRemoved(position: Int) {
    }

    override fun onItemLongPressed(position: Int) {
    }

    // These three go on to the outer listener under the same name.
    override fun onItemClick(position: Int, view: View) {
        listener.onItemClick(position, view)
    }

    override fun onItemSelected(position: Int, holder: BaseItemViewHolder) {
        listener.onItemSelected(position, holder)
    }

    override fun onItemChanged(position: Int, holder: BaseItemViewHolder) {
        listener.onItemChanged(position, holder)
    }
}
