/*
 * Registers two API definitions at class initialization, SignIn.API and SignIn.INTERNAL_API, each
 * with its own new client key and builder. Only the public builder is kept in a field, for callers
 * to reference.
 */
package app.signin;

import app.api.ApiDefinition;

import com.google.android.gms.common.api.Scope;

public abstract class SignInApis {
    public static final SignInClientBuilder signInApi;

    static {
        ApiDefinition.ClientKey clientKey = new ApiDefinition.ClientKey();
        ApiDefinition.ClientKey internalClientKey = new ApiDefinition.ClientKey();
        signInApi = new SignInClientBuilder();
        InternalClientBuilder internalClientBuilder = new InternalClientBuilder();
        new Scope("profile");
        new Scope("email");
        new ApiDefinition("SignIn.API", signInApi, clientKey);
        new ApiDefinition("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);
    }
}
