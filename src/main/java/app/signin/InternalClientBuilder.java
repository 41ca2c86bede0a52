/*
 * Client builder registered for the internal sign-in API definition. buildClient never returns a
 * client: a null obj throws NullPointerException from getClass, and any other value leads to a
 * ClassCastException.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import app.api.ApiClient;
import app.api.ApiDefinition;
import app.api.ConnectionCallbacks;
import app.api.ConnectionFailedListener;

import com.google.android.gms.common.internal.i_2;

public final class InternalClientBuilder extends ApiDefinition.ClientBuilder {
    @Override
    public final ApiClient buildClient(Context context, Looper looper, i_2 settings, Object obj, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
        obj.getClass();
        throw new ClassCastException();
    }
}
