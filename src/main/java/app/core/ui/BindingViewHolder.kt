/*
 * Base RecyclerView holder whose item view is the root of the given binding.
 */
package app.core.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
