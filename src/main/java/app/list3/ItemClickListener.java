/*
 * Forwards a click on a grid item to the holder's item listeners, along with the holder's current
 * layout position: event 0 reports onItemDropped, and any other code reports onItemChanged.
 */
package app.list3;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final int event;
    public final FileGridHolder holder;

    public ItemClickListener(FileGridHolder fileGridHolder, int i) {
        this.event = i;
        this.holder = fileGridHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.event != 0) {
            this.holder.getOnItemClickListeners().onItemChanged(this.holder.getLayoutPosition(), this.holder);
        } else {
            this.holder.getOnItemClickListeners().onItemDropped(this.holder.getLayoutPosition(), this.holder);
        }
    }
}
