/*
 * Click handler for a PhotoDualViewHolder item, registered as a plain OnClickListener. Index 0
 * reports onItemDropped and any other index reports onItemChanged, each with the holder's layout
 * position and the holder.
 */
package app.photos;

import android.view.View;

public final class ItemLongClickListener implements View.OnClickListener {
    public final PhotoDualViewHolder holder;
    public final int index;

    public ItemLongClickListener(PhotoDualViewHolder photoDualViewHolder, int i) {
        this.index = i;
        this.holder = photoDualViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                PhotoDualViewHolder photoDualViewHolder = this.holder;
                // The listeners are fetched from the holder on each tap, so the current set
                // receives the event, and the position is read at that same moment.
                photoDualViewHolder.getOnItemClickListeners().onItemDropped(photoDualViewHolder.getLayoutPosition(), photoDualViewHolder);
                return;
            default:
                PhotoDualViewHolder photoDualViewHolder2 = this.holder;
                photoDualViewHolder2.getOnItemClickListeners().onItemChanged(photoDualViewHolder2.getLayoutPosition(), photoDualViewHolder2);
                return;
        }
    }
}
