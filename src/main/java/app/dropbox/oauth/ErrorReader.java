/*
 * Reads an OAuth error body into an OAuthError, walking field names until the parser leaves them.
 * Only error and error_description are kept, and error is required. The OAuthError constructor
 * then folds any unrecognized code into unknown.
 */
package app.dropbox.oauth;

import com.dropbox.core.json.JsonReadException;
import com.dropbox.core.json.JsonReader;
import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonToken;

import json.JsonParser;
import jsonbase.ParserBase;

/**
 * @see OAuthError
 */
public final class ErrorReader extends JsonReader {

    @Override
    public final Object d(JsonParser parser) throws JsonReadException, JsonParseException {

        JsonLocation loc = b(parser);

        String error = null;
        String errorDescription = null;

        while (((ParserBase) parser).currentToken == JsonToken.FIELD_NAME) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();

            try {

                if (fieldName.equals("error")) {

                    error = (String) c.e(parser, fieldName, error);
                } else if (fieldName.equals("error_description")) {

                    errorDescription = (String) c.e(parser, fieldName, errorDescription);
                } else {
                    // Unknown fields are skipped
                    h(parser);
                }
            } catch (JsonReadException e) {

                // The name of the failing field goes to e.a before the same exception is rethrown.
                e.a(fieldName);
                throw e;
            }
        }

        a(parser);

        // A missing error_description is allowed and stays null; only a missing error aborts the
        // read.
        if (error == null) {
            throw new JsonReadException("missing field \"error\"", loc);
        }

        return new OAuthError(error, errorDescription);
    }
}
