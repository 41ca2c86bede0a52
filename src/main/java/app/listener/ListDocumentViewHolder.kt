/*
 * Binds a Document into a list row with an icon, a title, two formatted dates and a selection
 * badge beside a more button, and connects the row's clicks to the shared ItemListener. Taps on
 * the row, the badge and the more button go through ItemClickListener with a type code. The long
 * press calls onItemSelected itself. setChecked swaps only the badge image and leaves the dates,
 * the listeners and the more button as they are.
 */
package app.listener

import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import app.databinding.ThumbnailRowBinding
import app.home6.ItemListener
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Document
import consent.AnalyticsTracker
import java.io.File
import util.DateFormatter

class ListDocumentViewHolder(
    val onItemClickListeners: ItemListener,
    val binding: ThumbnailRowBinding,
) : BaseItemViewHolder(binding) {

    override fun setItemChecked(baseModel: SelectionState, isChecked: Boolean) {
        // A model that is not a Document leaves the row unchanged.
        if (baseModel is Document) {
            binding.apply {
                val imgSelection = icon3
                val imgMore = icon2
                // in selection mode the selection badge replaces the "more" button
                com.bumptech.glide.d_2.d(imgSelection)
                com.bumptech.glide.d_2.e(imgMore)
                if (isChecked) {
                    com.bumptech.glide.d_2.e(imgSelection)
                    com.bumptech.glide.d_2.d(imgMore)
                }

                icon1.setImageResource(baseModel.docType.iconRes)
                label3.text = baseModel.title
                // A null dateModified sets the text to null instead of a formatted date.
                label2.text = baseModel.dateModified?.let { DateFormatter.format(it) }
                // File.lastModified returns 0 when no file exists at the path, and that 0 is still
                // passed to the formatter.
                label1.text = DateFormatter.format(File(baseModel.path ?: "").lastModified())

                // The badge image follows baseModel.selected, while isChecked only chooses which
                // d_2 calls run above. A selected row therefore shows ic_checked_from_home even if
                // isChecked is false.
                if (baseModel.selected) {
                    imgSelection.setImageResource(R.drawable.ic_checked_from_home)
                } else {
                    imgSelection.setImageResource(R.drawable.ic_uncheck)
                }

                // A row tap goes through type 0 (onItemDropped). A long press calls onItemSelected
                // directly. The badge uses type 1 (onItemChanged) and the more button uses type 2
                // (onItemClick).
                root.setOnClickListener(
                   ItemClickListener(this@ListDocumentViewHolder, 0)
                )

                // Returning true consumes the long press, so the row's type 0 click listener is
                // not also triggered.
                root.setOnLongClickListener {
                    onItemClickListeners.onItemSelected(layoutPosition, this@ListDocumentViewHolder)
                    true
                }

                imgSelection.setOnClickListener(
                    ItemClickListener(this@ListDocumentViewHolder, 1)
                )

                imgMore.setOnClickListener(
                    ItemClickListener(this@ListDocumentViewHolder, 2)
                )
            }
        }
    }

    override fun setChecked(isChecked: Boolean) {
        binding.apply {
            if (isChecked) {
                icon3.setImageResource(R.drawable.ic_checked_from_home)
            } else {
                icon3.setImageResource(R.drawable.ic_uncheck)
            }
        }
    }

}
