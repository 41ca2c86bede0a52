/*
 * Click handler for a photo grid item, with one instance per action chosen by index. Both branches
 * report the holder's current layout position and the holder itself to its listeners: index 0 as
 * onItemDropped, and any other index as onItemChanged.
 */
package app.photos;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final PhotoGridViewHolder holder;
    public final int index;

    public ItemClickListener(PhotoGridViewHolder photoGridViewHolder, int i) {
        this.index = i;
        this.holder = photoGridViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                PhotoGridViewHolder photoGridViewHolder = this.holder;
                // The position is read at click time, so it reflects the current layout rather
                // than the position when the item was bound.
                photoGridViewHolder.getOnItemClickListeners().onItemDropped(photoGridViewHolder.getLayoutPosition(), photoGridViewHolder);
                return;
            default:
                PhotoGridViewHolder photoGridViewHolder2 = this.holder;
                photoGridViewHolder2.getOnItemClickListeners().onItemChanged(photoGridViewHolder2.getLayoutPosition(), photoGridViewHolder2);
                return;
        }
    }
}
