package app.grid

import app.core.ui.BindingViewHolder
import app.databinding.LinearListBinding
import app.home6.HomeListener

/**
 * A view holder for a home list item.
 *
 * @param homeListener The listener for the home screen.
 * @param binding The binding containing the item view.
 */
class HomeViewHolder(
  val homeListener: HomeListener,
  val binding: LinearListBinding
) : BindingViewHolder(binding)
