package app.ui.holder

import app.core.ui.BindingViewHolder
import app.databinding.TextItemBinding

/**
 * Holder of a header row whose whole layout is one text view (view type 0 of the more list).
 */
class TextViewHolder(val binding: TextItemBinding) : BindingViewHolder(binding)
