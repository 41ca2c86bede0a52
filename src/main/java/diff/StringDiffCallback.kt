/*
 * Lets a list adapter diff String items. Because identity and contents use the same test, a
 * changed string shows as a removal plus an insertion, never as an update.
 */
package diff

import androidx.recyclerview.widget.DiffUtil

/** Diffs plain strings (the photo viewer's paths): equal strings are the same item with the same contents. */
class StringDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
