package app.home6;

import android.view.View;

import app.core.ui.ItemHolder;

/**
 * Item callbacks keyed by an Integer num; some also receive the affected ItemHolder.
 */
public interface ItemListener {

    void onItemClick(Integer num, View view);

    void onItemSelected(Integer num, ItemHolder itemHolder);

    void onItemRemoved(Integer num);

    void onItemHidden(Integer num);

    void onItemChanged(Integer num, ItemHolder itemHolder);

    void onItemLongPressed(Integer num);

    void onItemDropped(Integer num, ItemHolder itemHolder);
}
