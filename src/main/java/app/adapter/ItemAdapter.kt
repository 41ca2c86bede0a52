/*
 * Shows a mixed list in which each item is a RecyclerBinder. The binder reports the view type and
 * binds its own holder. The adapter creates a HeaderViewHolder for view type 9 and an
 * ItemViewHolder for every other type, and it checks the item layout's required children before
 * building the binding.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.HeaderViewHolder
import app.core.ui.FilterableListAdapter
import app.core.ui.RecyclerBinder
import app.databinding.ImageButtonsBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ItemBinding
import app.holder2.ItemViewHolder
import app.home6.ItemListener
import util.ViewFinder
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.gms.internal.measurement.P2_2
import com.google.android.material.textview.MaterialTextView

/**
 * onItemClickListeners is passed to each ItemViewHolder, but not to the header holder.
 */
class ItemAdapter constructor(val onItemClickListeners: ItemListener) : FilterableListAdapter() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The binder's itemCount value serves as the view type, so a binder that reports 9 is laid
        // out with the image_buttons header.
        return (this.items[position] as RecyclerBinder).itemCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (this.items[position] as RecyclerBinder).bindViewHolder(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than 9 falls through to the item layout, so an unexpected type still gets
        // an ItemViewHolder.
        return (if (viewType == 9) {
            HeaderViewHolder(ImageButtonsBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.image_buttons, parent, false)))
        } else {
            val inflate: View = P2_2.i(parent, R.layout.item, parent, false)
            // The image view is only required to exist; the binding does not keep it
            val imageView: AppCompatImageView? = ViewFinder.findChildViewById(R.id.image1, inflate) as AppCompatImageView?
            var id = R.id.image1
            // The children are checked in a fixed order: image1, then text, then text2. id always
            // holds the last ID looked up, so it names the first view that is missing.
            if (imageView != null) {
                val textView: MaterialTextView? = ViewFinder.findChildViewById(R.id.text, inflate) as MaterialTextView?
                id = R.id.text
                if (textView != null) {
                    val textView2: MaterialTextView? = ViewFinder.findChildViewById(R.id.text2, inflate) as MaterialTextView?
                    id = R.id.text2
                    if (textView2 != null) {
                        // ItemBinding needs the ConstraintLayout root plus both text views. The
                        // cast fails if the item layout's root has a different type.
                        return ItemViewHolder(this.onItemClickListeners, ItemBinding(inflate as ConstraintLayout, textView, textView2))
                    }
                }
            }
            // For example, if image1 and text exist but text2 does not, id is R.id.text2 and the
            // message gives that resource name.
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
        })
    }
}
