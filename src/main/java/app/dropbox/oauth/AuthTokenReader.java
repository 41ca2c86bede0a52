/*
 * Reads a JSON object of token fields into a Credential, handling one field per loop turn until
 * the current token is no longer a field name. Known fields are read by name and anything else is
 * skipped. The reader itself requires only access_token; the Credential constructor then applies
 * its own rules to the collected values.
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
 * @see Credential
 */
public final class AuthTokenReader extends JsonReader {

    @Override
    public final Object d(JsonParser parser)
            throws JsonReadException, JsonParseException {
        // The location is taken before any field is read, so a missing access_token is reported at
        // that earlier position and not where the loop stopped.
        JsonLocation location = JsonReader.b(parser);

        String accessToken = null;
        Long expiresAt = null;
        String refreshToken = null;
        String appKey = null;
        String appSecret = null;

        while (((ParserBase) parser).currentToken == JsonToken.FIELD_NAME) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();

            try {

                if (fieldName.equals("access_token")) {

                    accessToken = (String) JsonReader.c.e(parser, fieldName, accessToken);
                } else if (fieldName.equals("expires_at")) {

                    expiresAt = (Long) a.e(parser, fieldName, expiresAt);
                } else if (fieldName.equals("refresh_token")) {

                    refreshToken = (String) JsonReader.c.e(parser, fieldName, refreshToken);
                } else if (fieldName.equals("app_key")) {

                    appKey = (String) JsonReader.c.e(parser, fieldName, appKey);
                } else if (fieldName.equals("app_secret")) {

                    appSecret = (String) JsonReader.c.e(parser, fieldName, appSecret);
                } else {
                    // Unknown fields are skipped
                    h(parser);
                }
            } catch (JsonReadException e) {

                // The name of the failing field is passed to e.a before the same exception is
                // rethrown.
                e.a(fieldName);
                throw e;
            }
        }

        JsonReader.a(parser);

        if (accessToken == null) {
            throw new JsonReadException("missing field \"access_token\"", location);
        }

        // A refresh_token without app_key or without expires_at gets past this reader, but then
        // the constructor throws IllegalArgumentException rather than JsonReadException.
        return new Credential(accessToken, expiresAt, refreshToken, appKey, appSecret);
    }
}
