/*
 * Client base that exposes the superclass object parser as a JsonWrapperParser and reads the
 * JsonFactory from it; all configuration comes from the Drive.Builder passed to the constructor.
 */
package app.drive;

import app.json2.JsonFactory;
import app.json2.JsonWrapperParser;

import com.google.api.services.drive.Drive;

public abstract class AbstractDriveClient extends com.google.api.client.googleapis.services.AbstractGoogleClient {
    @Override
    public JsonWrapperParser getObjectParser() {
        return (JsonWrapperParser) super.getObjectParser();
    }

    public final JsonFactory getJsonFactory() {
        return getObjectParser().factory;
    }

    public AbstractDriveClient(Drive.Builder builder) {
        super(builder);
    }
}
