/*
 * View holder that keeps a HomeButtonBinding, passed up to BindingViewHolder, alongside the
 * HomeListener it was given.
 */
package app.home

import app.core.ui.BindingViewHolder
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.HomeButtonBinding
import app.home6.HomeListener

class HomeViewHolder(
    val homeListener: HomeListener,
    val binding: HomeButtonBinding
) : BindingViewHolder(binding)
