/*
 * RecyclerView adapter that shows each HomeCategory item as a thumbnail with an icon and a label
 * taken from its homeCatTypes. Every position uses the same HomeViewHolder, and a click on an
 * item's root view goes through a DispatchClickListener that receives this adapter and that item.
 */
package home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.ui.BindingViewHolder
import app.core.ui.FilterableListAdapter
import app.databinding.ThumbnailItemBinding
import app.home6.HomeListener
import app.ui.listener.DispatchClickListener
import home.model.HomeCategory

class HomeAdapter(
    val homeListener: HomeListener,
) : FilterableListAdapter() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = ThumbnailItemBinding.inflate(
            LayoutInflater.from(parent.context), parent
        )
        return HomeViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val homeViewHolder = (holder as HomeViewHolder)
        // The cast assumes every entry in items is a HomeCategory; any other type throws
        // ClassCastException.
        val item = items[position] as HomeCategory
        homeViewHolder.binding.apply {
            overlay.setImageResource(item.homeCatTypes.iconRes)
            label.text = root.context.getString(item.homeCatTypes.labelRes)
            // A new listener is set on each bind, so a recycled view dispatches the item it now
            // shows rather than an earlier one.
            root.setOnClickListener(
                DispatchClickListener(20, this@HomeAdapter, item),
            )
        }
    }

    inner class HomeViewHolder(
        val binding: ThumbnailItemBinding,
    ) : BindingViewHolder(binding)

    companion object {
        const val VIEW_TYPE = 0
    }
}
