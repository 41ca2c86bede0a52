// Stand-in for Play services' GoogleSignIn: signs in one local account (kept in the app's preferences),
// with no Google server; a sign-in result always completes its Task with that account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class GoogleSignIn {
    static final String EXTRA_SCOPES = "com.google.android.gms.auth.scopes";
    public static final String LOCAL_EMAIL = "local.user@localhost";
    private static final String PREFS = "com.google.android.gms.signin";

    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String email = prefs.getString("email", null);
        if (email == null) return null;
        Set<Scope> scopes = new LinkedHashSet<>();
        for (String uri : prefs.getStringSet("scopes", new HashSet<>())) scopes.add(new Scope(uri));
        return new GoogleSignInAccount(email, prefs.getString("name", null), scopes);
    }

    /** Signs in the local account with the scopes the sign-in screen was asked for. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // A null intent still succeeds here with a scope-less local account, unlike Play services,
        // where the Task fails with an ApiException.
        List<String> uris = data == null ? null : data.getStringArrayListExtra(EXTRA_SCOPES);
        Set<Scope> scopes = new LinkedHashSet<>();
        if (uris != null) for (String uri : uris) scopes.add(new Scope(uri));
        return Tasks.forResult(new GoogleSignInAccount(LOCAL_EMAIL, "Local user", scopes));
    }

    /** Grants the scopes to the local account at once and keeps it as the signed-in account. */
    public static void requestPermissions(Activity activity, GoogleSignInAccount account, Scope... scopes) {
        Set<Scope> granted = new LinkedHashSet<>();
        if (account != null) granted.addAll(account.getGrantedScopes());
        for (Scope scope : scopes) granted.add(scope);
        String email = account != null && account.getEmail() != null ? account.getEmail() : LOCAL_EMAIL;
        String name = account != null ? account.getDisplayName() : "Local user";
        // Nothing is started and no activity result arrives, unlike Play services, which opens a
        // consent screen and answers in onActivityResult.
        store(activity, new GoogleSignInAccount(email, name, granted));
    }

    static void store(Context context, GoogleSignInAccount account) {
        Set<String> uris = new HashSet<>();
        for (Scope scope : account.getGrantedScopes()) uris.add(scope.getScopeUri());
        prefs(context).edit()
                .putString("email", account.getEmail())
                .putString("name", account.getDisplayName())
                .putStringSet("scopes", uris)
                .apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
