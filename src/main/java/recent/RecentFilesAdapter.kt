/*
 * Binds the recent-files section of the home list: a button wired to ActionClickListener kind 6,
 * and a nested list filled with recentFiles.
 */
package recent

import androidx.recyclerview.widget.RecyclerView
import app.core.ui.RecyclerBinder
import app.home.HomeViewHolder
import app.model.RecentFile
import app.ui.listeners.ActionClickListener
import ui.home.HomeAdapter

/**
 * The home screen's recent files section: its "see all" button opens the recent screen, its list
 * shows [recentFiles].
 */
class RecentFilesAdapter(
    val recentFiles: List<RecentFile> = emptyList()
) : RecyclerBinder() {

    /** The home list's view type of this section: the button-and-list row. */
    override fun getItemCount(): Int = 3

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        // Holders of any other type are left unbound.
        if (holder !is HomeViewHolder) return
        // setOnClickListener replaces any earlier listener, so rebinding the same holder never
        // stacks click handlers.
        holder.binding.button.setOnClickListener(ActionClickListener(6, holder))
        // A new HomeAdapter is made on every bind, so nothing carries over from the previous one.
        val recentAdapter = HomeAdapter(holder.homeListener)
        // Clearing first makes recentFiles the list's whole content; notifyDataSetChanged runs
        // before the adapter is attached to the view.
        recentAdapter.items.clear()
        recentAdapter.items.addAll(recentFiles)
        recentAdapter.notifyDataSetChanged()
        holder.binding.recyclerView.adapter = recentAdapter
    }
}
