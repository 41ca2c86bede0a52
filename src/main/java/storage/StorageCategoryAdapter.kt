/*
 * Binds one row of the home list with two storage cards from a list read by position. Index 0
 * fills the first card and gets a listener carrying its entry; index 1 fills the second card,
 * whose listener carries only the holder.
 */
package storage

import androidx.recyclerview.widget.RecyclerView
import app.core.ui.RecyclerBinder
import app.databinding.CardItemBinding2
import app.home.DualCardViewHolder
import app.ui.listener.DispatchClickListener
import app.ui.listeners.ActionClickListener
import home.model.StorageEntry

/**
 * The home screen's storage section: two cards, internal storage first, then the other storages.
 * Each card shows its entry's icon and label with the entry's description beneath.
 */
class StorageCategoryAdapter(
    val storages: List<StorageEntry> = emptyList()
) : RecyclerBinder() {

    /** The home list's view type of this section: the two-card row. */
    override fun getItemCount(): Int = 1

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        // Holders of any other type are left unbound; the list must hold both entries.
        if (holder !is DualCardViewHolder) return
        // Fewer than two entries, as with the default empty list, throw IndexOutOfBoundsException
        // here.
        val internal = storages[0]
        val other = storages[1]
        show(holder.binding.firstBinding, internal)
        show(holder.binding.secondBinding, other)
        holder.binding.firstBinding.card.setOnClickListener(DispatchClickListener(2, holder, internal))
        holder.binding.secondBinding.card.setOnClickListener(ActionClickListener(7, holder))
    }

    private fun show(card: CardItemBinding2, entry: StorageEntry) {
        // The icon and title come from the entry's category resources; the subtitle is the entry's
        // own text.
        card.image.setImageResource(entry.homeCatTypes.iconRes)
        card.title.setText(entry.homeCatTypes.labelRes)
        card.subtitle.text = entry.description
    }
}
