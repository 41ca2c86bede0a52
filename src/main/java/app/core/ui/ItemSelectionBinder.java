package app.core.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Like RecyclerBinder, except binding also receives the selected state.
 */
public abstract class ItemSelectionBinder {

    public abstract void bindViewHolder(RecyclerView.n_2 holder, boolean selected);

    public abstract int getItemCount();

    public abstract SelectionState getSelectionState();

    public abstract Boolean isSelectable();
}
