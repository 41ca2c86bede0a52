/*
 * This adapter lists plain strings from items and calls onClick with a row's string when that row
 * is tapped. Nothing here notifies the adapter, so callers must do so after changing items.
 */
package app.pipeline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RelativeTextBinding

class TextItemAdapter(
    val onClick: (String) -> Unit,
    onDelete: (String) -> Unit
) : RecyclerView.Adapter<TextItemAdapter.TextItemViewHolder>() {

    val items = ArrayList<String>()

    inner class TextItemViewHolder(val binding: RelativeTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextItemViewHolder {
        // attachToParent is false because RecyclerView attaches item views itself.
        val binding = RelativeTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TextItemViewHolder, position: Int) {
        val name = items[position]
        holder.binding.text.text = name
        // The listener is replaced on each bind, so a recycled row reports its current string.
        holder.binding.root.setOnClickListener { onClick(name) }
    }

    override fun getItemCount(): Int = items.size
}
