package app.adapter.holder

import app.core.ui.BindingViewHolder
import app.home6.ItemListener
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ItemBinding

/**
 * An artist row: keeps the click listener next to the item binding the row inflates.
 */
class ArtistViewHolder(val listener: ItemListener, val binding: ItemBinding) : BindingViewHolder(binding)
