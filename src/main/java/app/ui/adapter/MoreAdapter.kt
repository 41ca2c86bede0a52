/*
 * Adapter for the More list that casts each item to RecyclerBinder and lets the item choose its
 * own view type and bind itself. onCreateViewHolder turns type 0 into a plain text holder and
 * every other type into a thumbnail holder wired to moreListener.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.ui.FilterableListAdapter
import app.core.ui.RecyclerBinder
import app.databinding.TextItemBinding
import app.databinding.ThumbnailItemBinding
import app.home6.MoreListener
import app.more.MoreViewHolder
import app.ui.holder.TextViewHolder
import com.google.android.material.textview.MaterialTextView

class MoreAdapter(val moreListener: MoreListener) :
    FilterableListAdapter() {

    override fun getItemCount(): Int = items.size

    /**
     * The item's getItemCount value is used as the view type, so it must be 0 for text rows.
     */
    override fun getItemViewType(position: Int): Int {
        return (items[position] as RecyclerBinder).getItemCount()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (items[position] as RecyclerBinder).bindViewHolder(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(2131558646, parent, false)
            // A null inflated root fails fast with NullPointerException instead of building a
            // binding around nothing.
            if (view == null) {
                throw NullPointerException("rootView")
            }
            TextViewHolder(TextItemBinding(view as MaterialTextView))
        } else {
            MoreViewHolder(
                moreListener,
                ThumbnailItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        }
    }
}
