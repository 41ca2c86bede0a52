/*
 * Runs the common Google request initialization, then hands the request, cast to DriveRequest, to
 * initializeJsonRequest, an empty hook that subclasses can override.
 */
package app.drive;

public class DriveRequestInitializer extends com.google.api.client.googleapis.services.CommonGoogleClientRequestInitializer {
    public DriveRequestInitializer(String str) {
        super(str);
    }

    public DriveRequestInitializer(String str, String str2) {
        super(str, str2);
    }

    public DriveRequestInitializer() {
    }

    public void initializeJsonRequest(DriveRequest driveRequest) {
    }

    @Override
    public final void initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest request) {
        super.initialize(request);
        initializeJsonRequest((DriveRequest) request);
    }
}
