/*
 * Routes a click on a grid audio item to the holder's item listener. The event is chosen by the
 * type fixed at construction: 0 reports the item as dropped, and any other value reports it as
 * changed. Both pass the holder's current layout position and the holder itself.
 */
package app.adapter4;

import android.view.View;

import app.home6.ItemListener;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final int type;
    public final GridAudioViewHolder holder;

    public ViewHolderClickListener(GridAudioViewHolder gridAudioViewHolder, int i) {
        this.type = i;
        this.holder = gridAudioViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The listener is fetched from the holder on each click, so a listener set on the holder
        // later is still the one reached.
        switch (type) {
            case 0: {
                GridAudioViewHolder gridAudioViewHolder = holder;
                ItemListener fileInteractionListener = gridAudioViewHolder.getOnItemClickListeners();
                fileInteractionListener.onItemDropped(gridAudioViewHolder.getLayoutPosition(), gridAudioViewHolder);
                return;
            }
            default: {
                GridAudioViewHolder gridAudioViewHolder = holder;
                ItemListener fileInteractionListener = gridAudioViewHolder.getOnItemClickListeners();
                fileInteractionListener.onItemChanged(gridAudioViewHolder.getLayoutPosition(), gridAudioViewHolder);
            }
        }
    }
}
