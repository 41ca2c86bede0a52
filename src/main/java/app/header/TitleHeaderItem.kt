/*
 * Writes a fixed title string into a recycler row, but only when the holder is a TitleViewHolder;
 * other holders are left untouched.
 */
package app.header

import androidx.recyclerview.widget.RecyclerView
import app.core.ui.RecyclerBinder
import app.ui.holder.TextViewHolder as TitleViewHolder

class TitleHeaderItem(
    val title: String,
) : RecyclerBinder() {

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        if (holder is TitleViewHolder) {
            holder.binding.text.text = title
        }
    }

    override fun getItemCount(): Int {
        return 0
    }
}
