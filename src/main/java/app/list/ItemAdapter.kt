/*
 * Adapter whose rows are RecyclerBinder objects: each binder supplies its own view type through
 * itemCount and binds whatever holder it is handed. View type 9 builds a header holder from the
 * image_buttons layout. Every other type inflates the item layout, binds its children by hand into
 * ItemBinding, and wraps the result in an ArtistViewHolder wired to the shared ItemListener. An
 * entry of items that is not a RecyclerBinder makes both getItemViewType and onBindViewHolder
 * throw ClassCastException.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.HeaderViewHolder
import app.core.ui.FilterableListAdapter
import app.core.ui.RecyclerBinder
import app.databinding.ImageButtonsBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ItemBinding
import app.adapter.holder.ArtistViewHolder
import app.home6.ItemListener
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.gms.internal.measurement.P2_2
import com.google.android.material.textview.MaterialTextView
import util.ViewFinder

class ItemAdapter(
    val itemClickListeners: ItemListener
) : FilterableListAdapter() {


    override fun getItemCount(): Int = items.size
    /**
     * The binder's itemCount is reused as the view type. A binder reporting 9 gets the header
     * holder, while any other value, for example 0, 1 or 3, gets an ArtistViewHolder.
     */
    override fun getItemViewType(position: Int): Int = (items[position] as RecyclerBinder).itemCount

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binder = items[position] as RecyclerBinder
        // Binding is left entirely to the binder, which must accept the holder type that
        // onCreateViewHolder built for its own view type.
        binder.bindViewHolder(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == 9) {


            // The layout is inflated with parent and attachToRoot false, so it takes layout params
            // from the RecyclerView without being added to it; RecyclerView attaches the holder's
            // view itself.
            return HeaderViewHolder(
                binding = ImageButtonsBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.image_buttons, parent, false)
                )
            )

        } else {

            val view = P2_2.i(parent, R.layout.item, parent, false)
            // Each required child is looked up in turn; the first one missing is reported by its resource name
            var missingId = R.id.iv_icon
            val icon = ViewFinder.findChildViewById(R.id.iv_icon, view) as AppCompatImageView?
            if (icon != null) {
                missingId = R.id.iv_more
                val more = ViewFinder.findChildViewById(R.id.iv_more, view) as AppCompatImageView?
                if (more != null) {
                    missingId = R.id.iv_next
                    if ((ViewFinder.findChildViewById(R.id.iv_next, view) as AppCompatImageView?) != null) {
                        missingId = R.id.tv_name
                        val name = ViewFinder.findChildViewById(R.id.tv_name, view) as MaterialTextView?
                        if (name != null) {
                            missingId = R.id.tv_songs
                            val songs = ViewFinder.findChildViewById(R.id.tv_songs, view) as MaterialTextView?
                            if (songs != null) {
                                missingId = R.id.view_divider
                                val divider = ViewFinder.findChildViewById(R.id.view_divider, view)
                                if (divider != null) {
                                    // The inflated root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException after every child lookup has
                                    // succeeded.
                                    val layout = view as ConstraintLayout
                                    val binding = ItemBinding(layout, icon, more, name, songs, divider)
                                    return ArtistViewHolder(itemClickListeners, binding)
                                }
                            }
                        }
                    }
                }
            }
            // This is reached only when a lookup returned null, and missingId then holds the last
            // ID tried. For example, if tv_name is absent, missingId is R.id.tv_name and the
            // message ends with that resource name.
            throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
            )

        }
    }
}
