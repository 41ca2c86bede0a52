// Stand-in for Play services' GoogleSignInOptions: what a sign-in asks for (email, scopes).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN =
            new GoogleSignInOptions(Collections.singleton(new Scope(Scopes.PROFILE)));

    private final Set<Scope> scopes;

    private GoogleSignInOptions(Set<Scope> scopes) {
        this.scopes = scopes;
    }

    public Set<Scope> getScopes() { return scopes; }

    public static final class Builder {
        private final Set<Scope> scopes = new LinkedHashSet<>();

        public Builder(GoogleSignInOptions options) {
            scopes.addAll(options.scopes);
        }

        public Builder requestEmail() {
            scopes.add(new Scope(Scopes.EMAIL));
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... more) {
            scopes.add(scope);
            scopes.addAll(Arrays.asList(more));
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(Collections.unmodifiableSet(new LinkedHashSet<>(scopes)));
        }
    }
}
