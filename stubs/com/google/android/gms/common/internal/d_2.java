// Stand-in for Play services' connection-failed listener of a client, under the short name the shrinker gave
// the interface and that the code implements.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.ConnectionResult;

public interface d_2 {
    void onConnectionFailed(ConnectionResult result);
}
