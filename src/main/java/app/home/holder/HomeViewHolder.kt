/*
 * Keeps a HomeListener beside a RecyclerListBinding, passing the binding on to BindingViewHolder.
 */
package app.home.holder

import app.core.ui.BindingViewHolder
import app.databinding.RecyclerListBinding
import app.home6.HomeListener

class HomeViewHolder(
  val homeListener: HomeListener,
  val binding: RecyclerListBinding
) : BindingViewHolder(binding)
