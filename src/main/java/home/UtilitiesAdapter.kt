/*
 * Binds one home-screen row that shows the utilities list. It builds an inner adapter from the
 * entries and lays it out in a two-column grid.
 */
package home

import app.album.AlbumAdapterHolderB
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HomeViewType
import app.grid.HomeViewHolder
import app.grid.LastItemSpanLookup as SpanSizeLookup
import home.model.UtilityEntry
import app.core.ui.RecyclerBinder

class UtilitiesAdapter(
    val utilities: List<UtilityEntry> = emptyList()
) : RecyclerBinder() {

    override fun getItemCount(): Int {
        // value for HomeViewType.STORAGE
        HomeViewType.STORAGE
        return 4
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as? HomeViewHolder)?.run {
            val utilities = utilities
            val binding = binding
            // A new inner adapter is built on every bind and filled with the whole utilities list,
            // so earlier contents never carry over.
            val adapter = AlbumAdapterHolderB(homeListener)

            val adapterList = adapter.items
            adapterList.clear()
            adapterList.addAll(utilities)
            adapter.notifyDataSetChanged()

            binding.list.adapter = adapter

            val family = GridLayoutManager(
                binding.container.context, 2
            )
            // The lookup gets the same inner adapter that the list shows, and it sets span sizes
            // from it.
            family.spanSizeLookup = SpanSizeLookup(adapter)
            binding.list.layoutManager = family
        }
    }
}
