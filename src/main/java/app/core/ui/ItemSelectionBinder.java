/*
 * Contract for binding list rows with a selection flag: bind forwards to the abstract
 * bindViewHolder that subclasses implement, alongside item count and selection accessors.
 */
package app.core.ui;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemSelectionBinder {

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, boolean selected);

    public final void bind(RecyclerView.ViewHolder holder, boolean selected) {
        bindViewHolder(holder, selected);
    }

    public abstract int getItemCount();

    public abstract SelectionState getSelectionState();

    public abstract Boolean isSelectable();
}
