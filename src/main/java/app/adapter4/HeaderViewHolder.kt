/*
 * Holds the image-buttons header binding and adds nothing to BindingViewHolder.
 */
package app.adapter4

import app.core.ui.BindingViewHolder
import app.databinding.ImageButtonsBinding

class HeaderViewHolder(binding: ImageButtonsBinding) : BindingViewHolder(binding)
