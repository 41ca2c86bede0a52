// Stand-in for Play services' sign-in screen: signs in the local account with the scopes asked for,
// keeps it as the last signed-in account and returns at once (no Google server, no account picker).
// The manifest declares it.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent().putExtras(getIntent());
        GoogleSignIn.store(this, GoogleSignIn.getSignedInAccountFromIntent(result).getResult());
        setResult(RESULT_OK, result);
        finish();
    }
}
