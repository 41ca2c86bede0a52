/*
 * Forwards a long press on a list row to the adapter's long-click handler, passing the file at
 * that row.
 */
package app.ui.listeners2;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final FileListAdapter2 host;
    public final int position;

    public ItemLongClickListener(FileListAdapter2 host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Uses the position captured at construction.
        host.getOnLongClick().invoke(host.getFiles().get(position));
        // Returning true consumes the event.
        return true;
    }
}
