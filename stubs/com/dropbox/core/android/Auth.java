// Stand-in for the Dropbox Android SDK's sign-in helper (com.dropbox.core.android.Auth): starts
// the AuthActivity stand-in and reads the local token it handed back. The Dropbox core SDK is the
// real library.
package com.dropbox.core.android;

import android.content.Context;
import android.content.Intent;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.oauth.DbxCredential;

public class Auth {
    // Starts sign-in for the app key; the answer comes back in AuthActivity.result.
    public static void startOAuth2PKCE(Context context, String appKey, DbxRequestConfig requestConfig) {
        // The app key and request config are ignored; the Dropbox SDK uses both for sign-in.
        context.startActivity(new Intent(context, AuthActivity.class));
    }

    // The credential of the last sign-in, or null when none has answered.
    public static DbxCredential getDbxCredential() {
        Intent data = AuthActivity.result;
        String token = data == null ? null : data.getStringExtra("ACCESS_TOKEN");
        return token == null ? null : new DbxCredential(token);
    }
}
