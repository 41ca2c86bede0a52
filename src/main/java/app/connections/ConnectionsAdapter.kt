/*
 * Lists saved connections in a RecyclerView. It builds each row's binding by hand from four
 * required child views, then fills it from the inherited items list. Each row shows the title, the
 * server and a provider icon. Taps on the row and on its more icon go to the two lambdas passed
 * in, with the bound entity.
 */
package app.connections

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.ui.BindingViewHolder
import app.core.ui.FilterableListAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ItemConnectionBinding
import util.ViewFinder
import com.melvalio.example.ftp_client.core.enums.Provider
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.gms.internal.measurement.P2_2
import com.google.android.material.textview.MaterialTextView

class ConnectionsAdapter(private val onClick: (ConnectionEntity) -> Unit, private val onMoreClick: (ConnectionEntity) -> Unit) :
    FilterableListAdapter() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with the parent, without attaching to it, so the RecyclerView can attach the
        // row itself.
        val view = P2_2.i(parent, R.layout.item_connection, parent, false)
        // Each required child is looked up in turn; the id still missing is reported below
        var missingId = R.id.iv_more
        val ivMore = ViewFinder.findChildView(R.id.iv_more, view) as AppCompatImageView?
        if (ivMore != null) {
            missingId = R.id.iv_icon
            val ivIcon = ViewFinder.findChildView(R.id.iv_icon, view) as AppCompatImageView?
            if (ivIcon != null) {
                missingId = R.id.tv_description
                val tvDescription = ViewFinder.findChildView(R.id.tv_description, view) as MaterialTextView?
                if (tvDescription != null) {
                    missingId = R.id.tv_title
                    val tvTitle = ViewFinder.findChildView(R.id.tv_title, view) as MaterialTextView?
                    if (tvTitle != null) {
                        // The root must be a ConstraintLayout, or this cast throws.
                        return ConnectionViewHolder(
                            ItemConnectionBinding(view as ConstraintLayout, ivMore, ivIcon, tvDescription, tvTitle),
                        )
                    }
                }
            }
        }
        // If iv_icon is absent, missingId was last set to iv_icon, so the message names that
        // resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items are untyped here, so any entry that is not a ConnectionEntity throws on this cast.
        items[position].let { item ->
            item as ConnectionEntity

            (holder as ConnectionViewHolder).binding.run {
                tvTitle.text = item.title
                tvDescription.text = item.server

                // Used as an expression, this when must cover every Provider value, so a new
                // provider will not compile without a branch.
                ivIcon.setImageResource(
                    when (item.type) {
                        Provider.FTP -> R.drawable.ic_ftp_provider
                        Provider.FTPS -> R.drawable.ic_ftps_provider
                        Provider.SFTP -> R.drawable.ic_sftp_provider
                    },
                )

                // Listeners are set again on every bind, so a recycled holder reports the item it
                // shows now and not an earlier one.
                root.setOnClickListener { onClick(item) }
                ivMore.setOnClickListener { onMoreClick(item) }
            }
        }
    }

    /**
     * As an inner class the holder keeps a reference to its adapter.
     */
    inner class ConnectionViewHolder(val binding: ItemConnectionBinding) : BindingViewHolder(binding)
}
