/*
 * Turns a token endpoint response into a Token, or into a thrown DbxOAuthException when the status
 * is not 200.
 */
package app.dropbox.oauth;

import com.dropbox.core.BadResponseException;
import com.dropbox.core.NetworkIOException;
import com.dropbox.core.oauth.DbxOAuthException;

import http.Requestor;

/**
 * @see Token
 */
public final class TokenResponseParser extends com.dropbox.core.e_2.b_2 {

    @Override
    public final Object a(Requestor.Response response) throws BadResponseException, NetworkIOException, DbxOAuthException {

        // Only exactly 200 counts as success. For example, a 201 response is parsed as an
        // OAuthError body, with X-Dropbox-Request-Id passed to e_2.f.
        if (response.statusCode != 200) {
            throw new DbxOAuthException(
                    com.dropbox.core.e_2.f(response, "X-Dropbox-Request-Id"),
                    (OAuthError) com.dropbox.core.e_2.h(OAuthError.reader, response)
            );
        }
        return com.dropbox.core.e_2.h(Token.reader, response);
    }
}
