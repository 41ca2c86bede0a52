// Stand-in for google-api-client-android's GoogleAccountCredential (its token source, Play services auth,
// is not here): requests carry a local bearer token for the selected account.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.util.ArrayList;
import java.util.Collection;

public class GoogleAccountCredential implements HttpRequestInitializer {
    private final String scope;
    private Account selectedAccount;

    public GoogleAccountCredential(Context context, String scope) {
        this.scope = scope;
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential(context, "oauth2: " + String.join(" ", new ArrayList<>(scopes)));
    }

    public final String getScope() { return scope; }

    public final Account getSelectedAccount() { return selectedAccount; }

    public final GoogleAccountCredential setSelectedAccount(Account account) {
        selectedAccount = account;
        return this;
    }

    public final String getSelectedAccountName() {
        return selectedAccount == null ? null : selectedAccount.name;
    }

    public final GoogleAccountCredential setSelectedAccountName(String accountName) {
        // Builds the account unchecked; the library looks it up among the device's Google accounts
        // and sets null if absent.
        selectedAccount = accountName == null ? null : new Account(accountName, "com.google");
        return this;
    }

    /** The local token of the selected account. */
    public String getToken() throws GoogleAuthIOException {
        if (selectedAccount == null) {
            throw new GoogleAuthIOException(new com.google.android.gms.auth.GoogleAuthException("No account selected"));
        }
        return "local-" + selectedAccount.name;
    }

    @Override
    public void initialize(HttpRequest request) throws java.io.IOException {
        // Only sets the header; the library also clears the token and retries on 401.
        request.getHeaders().setAuthorization("Bearer " + getToken());
    }
}
