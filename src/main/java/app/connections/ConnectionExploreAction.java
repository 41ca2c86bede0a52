/*
 * Navigation directions that open the connection explore screen for one saved connection, carrying
 * its id as the connectionId argument. Equality and hashing use only the id, so two actions for
 * the same connection compare equal.
 */
package app.connections;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.gms.internal.measurement.P2_2;

public final class ConnectionExploreAction implements NavDirections {
    public final int connectionId;

    public ConnectionExploreAction(int i) {
        this.connectionId = i;
    }

    @Override
    public final int getActionId() {
        return R.id.action_ConnectionsFragment_to_ConnectionExploreFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other type, and null, fails the instanceof check and gives false.
        return (obj instanceof ConnectionExploreAction) && this.connectionId == ((ConnectionExploreAction) obj).connectionId;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on every call, so changes a caller makes to it do not reach later
        // calls.
        Bundle bundle = new Bundle();
        bundle.putInt("connectionId", this.connectionId);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Matches equals: equal ids always give equal hash codes.
        return Integer.hashCode(this.connectionId);
    }

    @Override
    public final String toString() {
        return P2_2.o(new StringBuilder("ActionConnectionsFragmentToConnectionExploreFragment(connectionId="), this.connectionId, ')');
    }
}
