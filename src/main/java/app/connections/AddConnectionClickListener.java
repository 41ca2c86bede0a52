/*
 * Handles taps on the connections screen, with one instance per button and the behavior picked by
 * the index given at construction. Index 0 navigates to the new-connection screen. Any other index
 * passes a ConnectionsCallback built with selector 1 to the fragment's activity through
 * withActivity.
 */
package app.connections;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import app.activity.FragmentExtensionsKt;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.connections.ConnectionsFragment;

public final class AddConnectionClickListener implements View.OnClickListener {
    public final ConnectionsFragment fragment;
    /**
     * Chooses the branch in onClick; only 0 is special, and every other value, negatives included,
     * takes the default branch.
     */
    public final int index;

    public AddConnectionClickListener(ConnectionsFragment connectionsFragment, int i) {
        this.index = i;
        this.fragment = connectionsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                NavActionsHolder.actions.getClass();
                // The action carries no arguments, since ActionOnlyNavDirections holds just the
                // action id.
                this.fragment.navigate(new ActionOnlyNavDirections(R.id.action_Connections_Fragment_to_New_Connection_Fragment));
                return;
            default:
                ConnectionsFragment connectionsFragment = this.fragment;
                FragmentExtensionsKt.withActivity(connectionsFragment, new ConnectionsCallback(connectionsFragment, 1));
                return;
        }
    }
}
