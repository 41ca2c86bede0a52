/*
 * Shows a filterable list in a RecyclerView in which every item must be a RecyclerBinder, or the
 * casts fail with ClassCastException. Each item gives its own view type and binds its own holder.
 * A type of 1 builds an album row with the click listener. Any other type builds a header of image
 * buttons.
 */
package app.album2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.holder.ApkItemViewHolder
import app.adapter4.HeaderViewHolder
import app.core.ui.FilterableListAdapter
import app.core.ui.RecyclerBinder
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.AlbumItemBinding
import app.databinding.ImageButtonsBinding
import app.home6.ItemListener
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.gms.internal.measurement.P2_2

class ItemAdapter(
    val onItemClickListeners: ItemListener

) : FilterableListAdapter() {


    override fun getItemCount() = items.size

    /**
     * The item's itemCount is used as the view type, so an item reporting 1 gets an album row.
     */
    override fun getItemViewType(position: Int): Int = (items[position] as RecyclerBinder).itemCount

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (items[position] as RecyclerBinder).bindViewHolder(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {

            1 -> {
                // The view comes from P2_2.i and is bound to AlbumItemBinding; the holder also
                // receives the listener.
                val view = P2_2.i(parent, R.layout.album_item, parent, false)
                val binding = AlbumItemBinding.bind(view)

                ApkItemViewHolder(onItemClickListeners, binding)
            }

            else -> {
                // Any type other than 1, such as 0 or 2, lands here, and the header holder gets no
                // listener.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.image_buttons, parent, false)

                val binding = ImageButtonsBinding.bind(view)
                HeaderViewHolder(binding)
            }
        }
    }
}
