/*
 * Narrows the Google client builder to this program's JSON types and adds chainable variants of
 * its setters. The constructor takes a JsonWrapperParser as the object parser; getObjectParser
 * casts the stored parser back to that type, and getJsonFactory reads the factory from it. Each
 * with method forwards its argument to the matching superclass setter and returns this builder, so
 * configuration calls can be chained before the client is built.
 */
package app.drive;

import app.http.HttpRequestInitializer;
import app.http.HttpTransport;
import app.json2.JsonFactory;
import app.json2.JsonWrapperParser;

import com.google.api.client.googleapis.services.GoogleClientRequestInitializer;

public abstract class AbstractDriveBuilder extends com.google.api.client.googleapis.services.AbstractGoogleClient.Builder {
    @Override
    public final JsonWrapperParser getObjectParser() {
        // Throws ClassCastException if the superclass returns a parser that is not a
        // JsonWrapperParser.
        return (JsonWrapperParser) super.getObjectParser();
    }

    public final JsonFactory getJsonFactory() {
        return getObjectParser().factory;
    }

    public AbstractDriveBuilder(HttpTransport httpTransport, JsonWrapperParser jsonWrapperParser, HttpRequestInitializer httpRequestInitializer) {
        super(httpTransport, jsonWrapperParser, httpRequestInitializer);
    }

    /**
     * Returns this typed as AbstractDriveBuilder, so the chain can continue with this class's
     * methods.
     */
    public AbstractDriveBuilder withRootUrl(String str) {
        super.setRootUrl(str);
        return this;
    }

    public AbstractDriveBuilder withServicePath(String str) {
        super.setServicePath(str);
        return this;
    }

    public AbstractDriveBuilder withHttpRequestInitializer(HttpRequestInitializer httpRequestInitializer) {
        super.setHttpRequestInitializer(httpRequestInitializer);
        return this;
    }

    public AbstractDriveBuilder withApplicationName(String str) {
        super.setApplicationName(str);
        return this;
    }

    public AbstractDriveBuilder withSuppressPatternChecks(boolean z) {
        super.setSuppressPatternChecks(z);
        return this;
    }

    public AbstractDriveBuilder withSuppressRequiredParameterChecks(boolean z) {
        super.setSuppressRequiredParameterChecks(z);
        return this;
    }

    public AbstractDriveBuilder withGoogleClientRequestInitializer(GoogleClientRequestInitializer requestInitializer) {
        super.setGoogleClientRequestInitializer(requestInitializer);
        return this;
    }
}
