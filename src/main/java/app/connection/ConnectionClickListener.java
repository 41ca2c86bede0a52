/*
 * Click handler for a connection row that forwards the bound connection to one of two adapter
 * callbacks, chosen by action.
 */
package app.connection;

import android.view.View;

import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity;

public final class ConnectionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; decides which adapter callback a click reaches.
     */
    public final int action;
    public final ConnectionAdapter callbacks;
    public final ConnectionEntity connection;

    public ConnectionClickListener(ConnectionAdapter connectionAdapter, ConnectionEntity connectionEntity, int i) {
        this.action = i;
        this.callbacks = connectionAdapter;
        this.connection = connectionEntity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 opens the connection through getOnClick; every other value, negative ones
        // included, goes to getOnEdit.
        switch (this.action) {
            case 0:
                ConnectionAdapter connectionAdapter = this.callbacks;
                final ConnectionEntity connection = this.connection;
                int i = ConnectionAdapter.ViewHolder.ITEM_VIEW_TYPE;
                connectionAdapter.getOnClick().invoke(connection);
                return;
            default:
                ConnectionAdapter connectionAdapter2 = this.callbacks;
                final ConnectionEntity connection2 = this.connection;
                int i2 = ConnectionAdapter.ViewHolder.ITEM_VIEW_TYPE;
                connectionAdapter2.getOnEdit().invoke(connection2);
                return;
        }
    }
}
