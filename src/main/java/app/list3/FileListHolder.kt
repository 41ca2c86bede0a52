/*
 * Binds a BaseDocumentFile to a list row showing its title, two date lines, a generic Glide icon,
 * a selection marker and a more button. Row, marker and more taps go to HolderClickListener with
 * action codes 0, 1 and 2. These codes forward to onItemDropped, onItemChanged and onItemClick on
 * the shared ItemListener.
 */
package app.list3

import app.R
import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import app.databinding.DetailItemBinding
import app.home6.ItemListener
import app.listener.LongClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import consent.AnalyticsTracker
import util.DateFormatter
import java.io.File

class FileListHolder(
    val onItemClickListeners: ItemListener,
    val binding: DetailItemBinding
) : BaseItemViewHolder(binding) {

    override fun setItemChecked(baseModel: SelectionState, isSelection: Boolean) {
        if (baseModel is BaseDocumentFile) {
            with(binding) {
                val imgSelection = binding.imgSelection
                val layout = root
                val imgThumbnail = image1
                val imgMore = binding.imgMore
                // Outside selection mode imgSelection gets d_2.d and imgMore gets d_2.e; in
                // selection mode the calls are repeated with the two views swapped.
                d_2.d(imgSelection)
                d_2.e(imgMore)

                if (isSelection) {
                    d_2.e(imgSelection)
                    d_2.d(imgMore)
                }
                Glide.with(imgThumbnail).load(R.drawable.generic).into(imgThumbnail)
                text3.text = baseModel.title
                // text2 is cleared when dateModified is null. text1 reads the timestamp from disk,
                // and File.lastModified returns 0 for a missing file, so such rows show the
                // formatted epoch start.
                text2.text = baseModel.dateModified?.let { DateFormatter.format(it) }
                // A missing path falls back to an empty path
                text1.text = DateFormatter.format(File(baseModel.path ?: "").lastModified())

                if (baseModel.selected) {
                    imgSelection.setImageResource(R.drawable.check_circle)
                } else {
                    imgSelection.setImageResource(R.drawable.ic_circle_unselected)
                }
                // layoutPosition is read when the tap happens, not at bind time, so the reported
                // position stays current after items move.
                layout.setOnClickListener(HolderClickListener(this@FileListHolder, 0))
                layout.setOnLongClickListener(LongClickListener(this@FileListHolder, 14))
                imgSelection.setOnClickListener(HolderClickListener(this@FileListHolder, 1))
                imgMore.setOnClickListener(HolderClickListener(this@FileListHolder, 2))
            }
        }
    }

    /**
     * Updates only the marker image; the model's selected flag is left as is.
     */
    override fun setChecked(isChecked: Boolean) {
        binding.apply {
            if (isChecked) imgSelection.setImageResource(R.drawable.check_circle)
            else imgSelection.setImageResource(R.drawable.ic_circle_unselected)
        }
    }

}
