/*
 * Forwards a click on a grid document row to the holder's item listeners, with the row's layout
 * position at click time: kind 0 reports a drop, and any other kind reports a change.
 */
package app.listener;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final GridDocumentViewHolder holder;

    public ClickListener(GridDocumentViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                holder.getOnItemClickListeners().onItemDropped(holder.getLayoutPosition(), holder);
                break;
            }
            default: {
                holder.getOnItemClickListeners().onItemChanged(holder.getLayoutPosition(), holder);
                break;
            }
        }
    }
}
