package app.home

import app.core.ui.BindingViewHolder
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.HomeDualCardBinding
import app.home6.HomeListener

/**
 * Pairs the two-card row binding with the HomeListener supplied at construction.
 */
class DualCardViewHolder(
    val homeListener: HomeListener,
    val binding: HomeDualCardBinding
) : BindingViewHolder(binding)
