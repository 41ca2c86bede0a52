/*
 * Binds a Document into a grid card and keeps the card's selection look and its click handlers in
 * step with it. setItemChecked sets the icon and title. It also sets the badge, stroke and
 * background from the model's selected flag and attaches the tap, long-press and badge listeners
 * that report to the shared ItemListener. isChecked only decides whether the extra badge call
 * runs. setChecked repaints just the checked look, so a selection change can be shown without
 * rebinding or replacing the listeners.
 */
package app.listener

import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import app.databinding.CardItemBinding
import app.home6.ItemListener
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Document

class GridDocumentViewHolder(
    val onItemClickListeners: ItemListener,
    val binding: CardItemBinding,
) : BaseItemViewHolder(binding) {

    override fun setItemChecked(baseModel: SelectionState, isChecked: Boolean) {
        // A model that is not a Document leaves the card as it was, including any listeners set on
        // an earlier bind.
        if (baseModel is Document) {
            binding.apply {
                val imgSelection = badge
                // selection badge is only visible while selection mode is active
                com.bumptech.glide.d_2.d(imgSelection)
                if (isChecked) {
                    com.bumptech.glide.d_2.e(imgSelection)
                }
                icon1.setImageResource(baseModel.docType.iconRes)
                label.text = baseModel.title

                // The look follows baseModel.selected, not isChecked, so the two can differ:
                // isChecked true with selected false gives ic_uncheck and the black stroke.
                if (baseModel.selected) {
                    imgSelection.setImageResource(R.drawable.ic_checked)
                    card.setStrokeColor(
                        card.context.getColor(R.color.colorPrimary)
                    )
                    content.setBackgroundResource(R.drawable.bg_radio_black_border)
                } else {
                    imgSelection.setImageResource(R.drawable.ic_uncheck)
                    card.setStrokeColor(
                        card.context.getColor(R.color.colorBgStrokeBlack)
                    )
                    content.setBackgroundResource(R.color.colorPrimary)

                }

                // layoutPosition is read when the click happens, not when the item is bound. Tap
                // reports onItemDropped, long press onItemSelected; only the badge reports onItemChanged.
                card.setOnClickListener {
                    onItemClickListeners.onItemDropped(layoutPosition, this@GridDocumentViewHolder)
                }
                // Returning true consumes the long press, so the card's click listener does not
                // also fire for the same touch.
                card.setOnLongClickListener {
                    onItemClickListeners.onItemSelected(layoutPosition, this@GridDocumentViewHolder)
                    true
                }

                imgSelection.setOnClickListener {
                    onItemClickListeners.onItemChanged(layoutPosition, this@GridDocumentViewHolder)
                }
            }
        }
    }

    /**
     * These two branches must stay identical to the selected and unselected branches of
     * setItemChecked, or a repaint will look different from a fresh bind.
     */
    override fun setChecked(isChecked: Boolean) {
        binding.apply {
            if (isChecked) {
                badge.setImageResource(R.drawable.ic_checked)
                content.setBackgroundResource(R.drawable.bg_radio_black_border)
                card.setStrokeColor(
                    card.context.getColor(R.color.colorPrimary)
                )
            } else {
                badge.setImageResource(R.drawable.ic_uncheck)
                content.setBackgroundResource(R.color.colorPrimary)
                card.setStrokeColor(
                    card.context.getColor(R.color.colorBgStrokeBlack)
                )
            }
        }
    }
}
