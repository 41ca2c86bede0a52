/*
 * Binds FilterableListAdapter's items into ThumbnailItemBinding tiles, each showing the entry's
 * category icon and its description string. A click on a tile goes through DispatchClickListener,
 * which gets this adapter and the entry. The item count always equals the size of items.
 */
package app.album

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.ui.BindingViewHolder
import app.core.ui.FilterableListAdapter
import app.databinding.ThumbnailItemBinding
import app.home6.HomeListener
import app.ui.listener.DispatchClickListener
import home.model.UtilityEntry

/**
 * The rows of the home screen's utilities section (private files, favourites, recycle bin), one
 * tile per entry, laid out like the category tiles. A tap opens the entry's category.
 */
class AlbumAdapterHolderB(
    val listener: HomeListener,
) : FilterableListAdapter() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = ThumbnailItemBinding.inflate(
            LayoutInflater.from(parent.context), parent
        )
        return UtilityViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Every entry in items must be a UtilityEntry, or this cast throws.
        val item = items[position] as UtilityEntry
        (holder as UtilityViewHolder).binding.apply {
            overlay.setImageResource(item.homeCatTypes.iconRes)
            // description is a string resource id, so it is looked up through the row's context
            // every time the row is bound.
            label.text = root.context.getString(item.description)
            // A new listener is set on every bind, which replaces the one a recycled row kept from
            // its previous entry.
            root.setOnClickListener(
                DispatchClickListener(21, this@AlbumAdapterHolderB, item),
            )
        }
    }

    inner class UtilityViewHolder(
        val binding: ThumbnailItemBinding,
    ) : BindingViewHolder(binding)
}
