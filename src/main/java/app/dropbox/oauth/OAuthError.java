/*
 * Holds an OAuth error code and its optional description, limiting the code to three known values
 * or unknown.
 */
package app.dropbox.oauth;

import java.util.Arrays;
import java.util.HashSet;

public class OAuthError {

    public static final HashSet KNOWN_ERRORS;
    public static final ErrorReader reader;

    static {
        KNOWN_ERRORS = new HashSet(Arrays.asList(new String[]{"invalid_request", "invalid_grant", "unsupported_grant_type"}));
        reader = new ErrorReader();
    }

    public final String errorDescription;
    public final String error;

    public OAuthError(String error, String errorDescription) {

        // Error codes outside KNOWN_ERRORS are reported as "unknown"
        if (KNOWN_ERRORS.contains(error)) {
            this.error = error;
        } else {
            this.error = "unknown";
        }
        this.errorDescription = errorDescription;
    }
}
