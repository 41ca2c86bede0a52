/*
 * Shows saved connections as rows of titles from the inherited items list; a row tap passes its
 * ConnectionEntity to onClick, and an icon tap passes it to onEdit.
 */
package app.connection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ItemConnectionBinding
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import ui.binding.BindingViewHolder as BaseViewHolder
import app.core.ui.FilterableListAdapter as BindingAdapter

class ConnectionAdapter(
    val onClick: (ConnectionEntity) -> Unit,
    val onEdit: (ConnectionEntity) -> Unit
) : BindingAdapter() {

    inner class ViewHolder(val binding: ItemConnectionBinding) : BaseViewHolder(binding)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemConnectionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Both casts are unchecked: holders must come from onCreateViewHolder here, and items must
        // hold only ConnectionEntity values, or a ClassCastException is thrown.
        val holder = holder as ViewHolder
        val item = items[position] as ConnectionEntity

        holder.binding.tvTitle.text = item.title

        // Listeners are reset on every bind, so a recycled row reports its current item.
        holder.binding.root.setOnClickListener {
            onClick(item)
        }

        holder.binding.ivIcon.setOnClickListener {
            onEdit(item)
        }
    }
}
