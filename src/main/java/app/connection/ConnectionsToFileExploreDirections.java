/*
 * Navigation request from the connections screen to the file explore screen, carrying one
 * connection id. getActionId names the navigation action, and getArguments packs the id into a
 * Bundle under the key connectionId, which the destination must read under that same key. Two
 * instances are equal, and hash alike, exactly when their ids match.
 */
package app.connection;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.file.manager.file.organizer.file.explorer.manage.files.R;

import com.google.android.gms.internal.measurement.P2_2;

public final class ConnectionsToFileExploreDirections implements NavDirections {
    public final int connectionId;

    public ConnectionsToFileExploreDirections(int connectionId) {
        this.connectionId = connectionId;
    }

    @Override
    public final int getActionId() {
        return R.id.action_connectionsFragment_to_fileExploreFragment;
    }

    @Override
    public final Bundle getArguments() {
        // A fresh Bundle is built on each call, so a caller can change it without affecting other
        // calls.
        Bundle result = new Bundle();
        result.putInt("connectionId", connectionId);
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConnectionsToFileExploreDirections)) {
            return false;
        }
        ConnectionsToFileExploreDirections connectionsToFileExploreDirections = (ConnectionsToFileExploreDirections) other;
        if (connectionId == connectionsToFileExploreDirections.connectionId) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(connectionId);
    }

    @Override
    public final String toString() {
        return P2_2.o(new StringBuilder("ActionConnectionsFragmentToFileExploreFragment(connectionId="), connectionId, ')');
    }
}
