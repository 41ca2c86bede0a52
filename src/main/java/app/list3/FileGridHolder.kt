/*
 * Binds a BaseDocumentFile to a grid cell: its title, a generic icon loaded with Glide, and a
 * selection marker whose image follows the item's selected flag. Cell taps, long presses and
 * marker taps reach listener objects that receive this holder and a numeric action code.
 */
package app.list3

import app.R
import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FileGridBinding
import app.home6.ItemListener
import app.listener.LongClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile

class FileGridHolder(
    val onItemClickListeners: ItemListener,
    private val binding: FileGridBinding
) : BaseItemViewHolder(binding) {

    /**
     * Items that are not BaseDocumentFile leave the cell unchanged, and the same generic drawable
     * is shown for every file type.
     */
    override fun setItemChecked(baseModel: SelectionState, isSelection: Boolean) {
        if (baseModel is BaseDocumentFile) {
            with(binding) {
                val imageSelection = imgSelection
                val layout = root
                val imgThumbnail = imgIcon
                d_2.d(imageSelection)
                if (isSelection) {
                    d_2.e(imageSelection)
                }

                txtTitle.text = baseModel.title

                Glide.with(imgThumbnail)
                    .load(R.drawable.generic).into(imgThumbnail)
                if (baseModel.selected) {
                    imageSelection.setImageResource(R.drawable.check_circle)
                } else {
                    imageSelection.setImageResource(R.drawable.ic_circle_unselected)
                }
                // Listeners are recreated on each bind. Codes 0 and 1 tell ItemClickListener which
                // tap it was, and 13 is passed to LongClickListener.
                layout.setOnClickListener(ItemClickListener(this@FileGridHolder, 0))
                layout.setOnLongClickListener(LongClickListener(this@FileGridHolder, 13))
                imageSelection.setOnClickListener(ItemClickListener(this@FileGridHolder, 1))
            }
        }
    }

    /**
     * Changes only the marker image; the model's selected flag is left as is.
     */
    override fun setChecked(isChecked: Boolean) {
        binding.apply {
            if (isChecked) imgSelection.setImageResource(R.drawable.check_circle)
            else imgSelection.setImageResource(R.drawable.ic_circle_unselected)
        }
    }

}
