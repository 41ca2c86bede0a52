/*
 * Shows one audio folder as a single list row. getItemCount always reports one item, and
 * bindViewHolder fills that row with the folder's name and its number of audios, then sends clicks
 * on the row to the holder.
 */
package app.audio.folder

import androidx.recyclerview.widget.RecyclerView
import app.core.ui.RecyclerBinder
import app.model.AudioFolder
import app.holder2.ItemViewHolder
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ItemBinding

class AudioFolderAdapter(
    val folder: AudioFolder
) : RecyclerBinder() {

    override fun getItemCount(): Int = 1

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        // Holders of any other type are left as they are, with no text set and no click listener
        // added.
        if (holder is ItemViewHolder) {
            val binding = holder.binding as ItemBinding
            val folder = this.folder

            // Set folder name
            binding.text?.text = folder.name

            // Set audio count text
            binding.text2?.text = "${folder.audios.size} audios"

            // Click on folder item
            binding.root.setOnClickListener {
                // Each bind sets a new listener on the root view, which replaces the one from the
                // previous bind.
                holder.onFolderClicked()
            }
        }
    }
}
