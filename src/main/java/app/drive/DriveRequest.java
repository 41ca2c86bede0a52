/*
 * Base for Drive API requests built on the Google client request class. The constructor turns the
 * body into JSON content bound to the client's factory and parser, and keeps the raw body for
 * later reads. Fluent setters forward to the superclass and return this request, and batch queuing
 * fixes the error type. When a call fails, newExceptionOnError turns the HTTP response into a
 * GoogleJsonResponseException, taking the message and, when one is present, a structured
 * GoogleJsonError from a JSON error body.
 */
package app.drive;

import app.batch.BatchRequest;
import app.batchcallback.JsonBatchCallback;
import app.http.HttpHeaders;
import app.http.HttpMediaType;
import app.http.HttpResponse;
import app.http.HttpStatusCodes;
import app.json2.JsonFactory;
import app.json2.JsonWrapperParser;
import app.jsoncontent.JsonHttpContent;
import app.jsonparser.JsonParser;
import app.text.Strings;

import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonErrorContainer;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.json.JsonToken;
import com.google.api.client.util.z_2;
import com.google.api.services.drive.Drive;

import java.io.IOException;
import java.util.Collections;
import java.util.regex.Pattern;

public abstract class DriveRequest extends com.google.api.client.googleapis.services.AbstractGoogleClientRequest {
    private final Object jsonContent;

    /**
     * createContent runs inside the super call, so the content passed up is built from the same
     * body that is kept in jsonContent; a null body gives null content.
     */
    public DriveRequest(Drive drive, String str, String str2, Object obj, Class cls) {
        super(drive, str, str2, createContent(drive, obj), cls);
        this.jsonContent = obj;
    }

    // Wraps the body as JSON content; the wrapper key is "data" when the parser has wrapper keys.
    private static JsonHttpContent createContent(Drive drive, Object obj) {
        if (obj == null) {
            return null;
        }
        JsonHttpContent content = new JsonHttpContent(drive.getJsonFactory(), obj);
        JsonWrapperParser jsonWrapperParser = drive.getObjectParser();
        content.wrapperKey = !Collections.unmodifiableSet(jsonWrapperParser.wrapperKeys).isEmpty() ? "data" : null;
        return content;
    }

    public AbstractDriveClient getDriveClient() {
        return (AbstractDriveClient) super.getAbstractGoogleClient();
    }

    public Object getJsonContent() {
        return this.jsonContent;
    }

    public DriveRequest withDisableGZipContent(boolean z) {
        super.setDisableGZipContent(z);
        return this;
    }

    public DriveRequest withRequestHeaders(HttpHeaders httpHeaders) {
        super.setRequestHeaders(httpHeaders);
        return this;
    }

    public DriveRequest setParameter(String str, Object obj) {
        super.set_2(str, obj);
        return this;
    }

    /**
     * Passes GoogleJsonErrorContainer as the error class to the superclass queue call, so callers
     * supply only the batch and the callback.
     */
    public final void queue(BatchRequest batchRequest, JsonBatchCallback callback) {
        queue(batchRequest, GoogleJsonErrorContainer.class, callback);
    }

    @Override // com.google.api.client.googleapis.services.AbstractGoogleClientRequest
    public GoogleJsonResponseException newExceptionOnError(HttpResponse response) {
        JsonFactory jsonFactory = getDriveClient().getJsonFactory();
        int i = GoogleJsonResponseException.a;
        HttpResponseException.a_2 builder = new HttpResponseException.a_2(response.statusCode, response.statusMessage, response.request.responseHeaders);
        jsonFactory.getClass();
        GoogleJsonError googleJsonError = null;
        String message = null;
        try {
            // Only error responses with a JSON body are parsed for error details
            boolean isJsonError = false;
            // A JSON error body is parsed only when the status is not a success, the media type
            // and subtype both equal application/json (ignoring case and parameters), and a
            // content stream is present; for example, a 500 response with text/html falls to the
            // plain-string branch.
            if (!HttpStatusCodes.isSuccess(response.statusCode)) {
                String contentType = response.contentType;
                boolean isJson;
                if (contentType != null) {
                    HttpMediaType expected = new HttpMediaType("application/json; charset=UTF-8");
                    HttpMediaType actual = new HttpMediaType(contentType);
                    isJson = expected.type.equalsIgnoreCase(actual.type) && expected.subType.equalsIgnoreCase(actual.subType);
                } else {
                    Pattern pattern = HttpMediaType.MEDIA_TYPE_PATTERN;
                    isJson = false;
                }
                isJsonError = isJson && response.getContent() != null;
            }
            if (isJsonError) {
                JsonParser createParser = null;
                try {
                    createParser = jsonFactory.createParser(response.getContent());
                    JsonToken token = createParser.currentToken();
                    // An empty body yields no token, which leaves message and googleJsonError
                    // null. Otherwise the parser moves to the error key: a string value becomes
                    // the message as is, and an object is parsed into a GoogleJsonError whose
                    // pretty form becomes the message.
                    if ((token == null ? createParser.nextToken() : token) != null) {
                        createParser.skipToKey(Collections.singleton("error"));
                        if (createParser.currentToken() == JsonToken.VALUE_STRING) {
                            message = createParser.delegate.getText();
                        } else if (createParser.currentToken() == JsonToken.START_OBJECT) {
                            Object parsed;
                            // The parser is closed here once the object has been parsed, which is
                            // why the outer finally closes it only when googleJsonError is still
                            // null.
                            try {
                                parsed = createParser.parse(false, GoogleJsonError.class);
                            } finally {
                                createParser.close();
                            }
                            googleJsonError = (GoogleJsonError) parsed;
                            message = googleJsonError.toPrettyString();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // If creating the parser failed, the response is released with ignore;
                    // otherwise the parser is closed unless the object branch has already closed
                    // it.
                    if (createParser == null) {
                        response.ignore();
                    } else if (googleJsonError == null) {
                        createParser.close();
                    }
                }
            } else {
                // Success statuses and non-JSON errors use the whole body text as the message.
                message = response.parseAsString();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The exception text starts from what HttpResponseException.a builds from the response. A
        // non-empty message is appended after z_2.a and also stored on the builder; a null or
        // empty message leaves only that starting text.
        StringBuilder messageBuilder = HttpResponseException.a(response);
        if (!Strings.isNullOrEmpty(message)) {
            messageBuilder.append(z_2.a);
            messageBuilder.append(message);
            builder.a = message;
        }
        builder.b = messageBuilder.toString();
        return new GoogleJsonResponseException(builder, googleJsonError);
    }
}
