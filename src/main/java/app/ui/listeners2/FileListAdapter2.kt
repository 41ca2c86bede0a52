/*
 * Shows a fixed list of Files as rows whose name text carries a type icon at its start. Taps and
 * long presses on the name are passed on to the supplied callbacks.
 */
package app.ui.listeners2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvalio.example.ftp_client.R
import com.melvalio.example.ftp_client.core.providers.File
import com.melvalio.example.ftp_client.core.utils.FileExtensions
import app.ui.helpers.PermissionUtils as ResourceUtils

class FileListAdapter2(
    val files: List<File>,
    val onClick: (File) -> Unit,
    val onLongClick: (File) -> Unit
) : RecyclerView.Adapter<FileListAdapter2.FileViewHolder>() {

    inner class FileViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val nameView: TextView = itemView.findViewById(R.id.tvName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_file, parent, false)
        return FileViewHolder(view)
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        holder.nameView.text = files[position].name
        // Setear ícono
        val file = files[position]

        // Listeners are set again on every bind because recycled holders move between positions.
        holder.nameView.setOnClickListener { onClick(files[position]) }
        holder.nameView.setOnLongClickListener {
            onLongClick(files[position]);
            // Returning true consumes the long press, so no plain click follows it.
            true
        }
        val iconDrawable =
            ResourceUtils.getDrawable(holder.nameView.context, FileExtensions.getDrawableFromFTPFile(file))
        // setCompoundDrawablesRelative draws with the drawable's current bounds, so without this
        // the icon would have no size; a null drawable leaves no icon.
        iconDrawable?.setBounds(
            0, 0, iconDrawable.intrinsicWidth,
            iconDrawable.intrinsicHeight
        )
        // The relative start slot puts the icon at the left in LTR and at the right in RTL.
        holder.nameView.setCompoundDrawablesRelative(iconDrawable, null, null, null)
    }

    override fun getItemCount() = files.size
}
