/*
 * Forwards a tap on one connection row to the adapter's callbacks and passes them the row's
 * ConnectionEntity. Index 0 calls the adapter's onClick, and any other index calls onMoreClick, so
 * one class serves both the row and its more button.
 */
package app.connections;

import android.view.View;

import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity;

public final class ConnectionClickListener implements View.OnClickListener {
    public final ConnectionEntity connection;
    public final int index;
    /**
     * The adapter's callbacks are read when the tap happens, not when the listener is built.
     */
    public final ConnectionsAdapter owner;

    public ConnectionClickListener(ConnectionsAdapter connectionsAdapter, ConnectionEntity connectionEntity, int i) {
        this.index = i;
        this.owner = connectionsAdapter;
        this.connection = connectionEntity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                int i = ConnectionsAdapter.ConnectionViewHolder.viewType;
                this.owner.onClick.invoke(this.connection);
                return;
            default:
                int i2 = ConnectionsAdapter.ConnectionViewHolder.viewType;
                this.owner.onMoreClick.invoke(this.connection);
                return;
        }
    }
}
