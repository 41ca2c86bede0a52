/*
 * Abstract RecyclerView view holder whose item view is the given binding's root.
 */
package ui.binding

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
