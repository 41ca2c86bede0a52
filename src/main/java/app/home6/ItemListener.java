/*
 * Callback contract for reporting item events. Each event is keyed by an Integer, and some also
 * pass the item's View or BaseItemViewHolder.
 */
package app.home6;

import android.view.View;

import app.core.ui.BaseItemViewHolder;

public interface ItemListener {

    void onItemClick(Integer num, View view);

    void onItemSelected(Integer num, BaseItemViewHolder itemHolder);

    void onItemRemoved(Integer num);

    void onItemHidden(Integer num);

    void onItemChanged(Integer num, BaseItemViewHolder itemHolder);

    void onItemLongPressed(Integer num);

    void onItemDropped(Integer num, BaseItemViewHolder itemHolder);
}
