/*
 * Minimal contract for binding a view holder and reporting how many items exist.
 */
package app.core.ui;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinder {

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder);

    public abstract int getItemCount();
}
