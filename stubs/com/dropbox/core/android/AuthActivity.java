// Stand-in for the Dropbox Android SDK's sign-in screen (com.dropbox.core.android.AuthActivity):
// no Dropbox app and no browser; it signs in a local account at once, hands back a local access
// token in result and finishes. The Dropbox core SDK itself is the real library.
package com.dropbox.core.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import java.util.UUID;

public class AuthActivity extends Activity {
    public static final String TAG = "AuthActivity";

    // The last sign-in's answer: extras ACCESS_TOKEN and UID (and STATE, the nonce it answers).
    public static Intent result;

    // The nonce of the sign-in under way.
    public static String stateNonce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String nonce = UUID.randomUUID().toString();
        stateNonce = nonce;
        startLocalAuth(nonce);
    }

    // Hands back a local token for the local account, answering stateNonce.
    public void startLocalAuth(String stateNonce) {
        Intent data = new Intent()
                .putExtra("ACCESS_TOKEN", "local-" + UUID.randomUUID())
                .putExtra("UID", "local")
                .putExtra("STATE", stateNonce);
        result = data;
        setResult(RESULT_OK, data);
        finish();
    }
}
