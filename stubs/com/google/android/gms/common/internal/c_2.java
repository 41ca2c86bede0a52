// Stand-in for Play services' connection callbacks of a client (connected / suspended), under the short
// name the shrinker gave the interface and that the code implements.
package com.google.android.gms.common.internal;

import android.os.Bundle;

public interface c_2 {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
