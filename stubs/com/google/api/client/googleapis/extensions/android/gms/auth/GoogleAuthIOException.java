// Stand-in for google-api-client-android's GoogleAuthIOException: an auth failure seen as an IOException.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import com.google.android.gms.auth.GoogleAuthException;

import java.io.IOException;

public class GoogleAuthIOException extends IOException {
    public GoogleAuthIOException(GoogleAuthException cause) {
        super(cause);
    }
}
