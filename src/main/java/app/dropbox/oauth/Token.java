/*
 * Holds a non-null access token, the expiresIn value exactly as given, and the creation time read
 * from the system clock.
 */
package app.dropbox.oauth;

/**
 * @see Credential
 */
public class Token {

    public static final TokenReader reader;

    static {

        reader = new TokenReader();
    }

    public final String accessToken;

    public final long expiresIn;

    // Local clock time in milliseconds at which this object was created
    public final long createdAt;

    public Token(String accessToken, long expiresIn, String refreshToken) {
        this(accessToken, expiresIn);
    }

    public Token(String accessToken, long expiresIn) {

        if (accessToken == null) {

            throw new IllegalArgumentException("access token can't be null.");
        }

        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        // createdAt is read when this object is constructed, not when the server issued the token.
        this.createdAt = System.currentTimeMillis();
    }
}
