/*
 * Binds one archive entry to a grid cell. It loads the type icon through Glide, shows the title,
 * the stored modification date and the file's current on-disk timestamp, and picks the selection
 * drawable. Each bind installs new click listeners that carry this holder, so a callback reads
 * layoutPosition when the click happens, not the position at bind time. setChecked only swaps the
 * selection drawable, so the selection can be updated without a full rebind.
 */
package app.archive

import android.util.Log
import consent.AnalyticsTracker
import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ArchiveGridItemBinding
import app.home6.ItemListener
import app.listener.LongClickListener
import util.DateFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Archives
import java.io.File

class ArchiveGridViewHolder(
    val onItemClickListeners: ItemListener,
    val binding: ArchiveGridItemBinding
) :
    BaseItemViewHolder(binding) {
    /**
     * Models that are not Archives are ignored, and the cell keeps whatever it showed before.
     */
    override fun setItemChecked(baseModel: SelectionState, checkVisible: Boolean) {
        if (baseModel is Archives) {
            Log.d("TAG", "bind: ArchiveListViewHolder")
            val imgSelection = binding.imgSelection
            val layout = binding.root
            val thumbnail = binding.thumbnail
            val moreButton = binding.imgMore
            // in selection mode the selection icon replaces the more button
            d_2.d(imgSelection)
            d_2.e(moreButton)
            if (checkVisible) {
                d_2.e(imgSelection)
                d_2.d(moreButton)
            }

            Glide.with(thumbnail)
                .load(baseModel.archiveType.iconRes)
                .into(thumbnail)

            binding.name.text = baseModel.title
            // When dateModified is null, dateText gets null and shows no text.
            binding.dateText.text = baseModel.dateModified?.let {
                DateFormatter.format(
                    it
                )
            }
            // A null path becomes a File with an empty path. File.lastModified returns 0 for a
            // file that does not exist, so the formatter is then given 0.
            binding.modifiedText.text =
                DateFormatter.format(File(
                    baseModel.path ?: ""
                ).lastModified())

            if (baseModel.selected) {
                imgSelection.setImageResource(R.drawable.add_remove_select)
            } else {
                imgSelection.setImageResource(R.drawable.add_remove)
            }

            // In ArchiveClickListener, kind 0 calls onItemDropped and kind 1 calls onItemChanged.
            // Kind 2 falls into its else branch and calls onItemClick with the clicked view.
            layout.setOnClickListener(ArchiveClickListener(this, 0))
            layout.setOnLongClickListener(LongClickListener(this, 26))
            imgSelection.setOnClickListener(ArchiveClickListener(this, 1))
            moreButton.setOnClickListener(ArchiveClickListener(this, 2))
        }
    }

    override fun setChecked(checked: Boolean) {
        if (checked) {
            binding.imgSelection.setImageResource(R.drawable.add_remove_select)
        } else {
            binding.imgSelection.setImageResource(R.drawable.add_remove)
        }
    }

}
