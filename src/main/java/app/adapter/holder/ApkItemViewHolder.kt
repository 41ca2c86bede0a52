/*
 * Holds an AlbumItemBinding for one list row, together with the ItemListener that receives that
 * row's item events.
 */
package app.adapter.holder

import app.core.ui.BindingViewHolder
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.AlbumItemBinding
import app.home6.ItemListener

class ApkItemViewHolder(val onItemClickListeners: ItemListener, val binding: AlbumItemBinding) : BindingViewHolder(binding)
