/*
 * Packages one of three deferred lookups as a Callable that a caller can run later on any
 * executor. Each constructor fixes kind, arg and owner, and call() switches on kind to cast arg
 * and owner back to the types that constructor took. Kind 0 returns a store value for an app id.
 * Kind 1 wraps an engine result for a request. Kind 2 returns the app instance id only when
 * analytics storage consent allows it, and null otherwise.
 */
package app.analytics;

import com.google.android.gms.measurement.internal.zzao;
import com.google.android.gms.measurement.internal.zzjj;
import com.google.android.gms.measurement.internal.zzr;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {

    public final int kind;

    public final Object arg;

    public final Object owner;

    @Override
    public final Object call() {
        // kind never changes after construction, so the casts in each branch match the constructor
        // that set it; kind 2 takes the default branch.
        switch (kind) {
            case 0:
                {
                    MeasurementService service = (MeasurementService) owner;
                    service.engine.A();

                    MeasurementStore store = service.engine.c;

                    com.google.android.gms.measurement.internal.d_2.S(store);
                    return store.getForApp((String) arg);
                }

            case 1:
                {
                    MeasurementService service = (MeasurementService) owner;
                    service.engine.A();

                    zzr request = (zzr) arg;
                    return new zzao(service.engine.o0(request.a));
                }

            default:
                {
                    zzr request = (zzr) arg;
                    String appId = request.a;
                    com.google.android.gms.common.internal.J_2.h(appId);
                    com.google.android.gms.measurement.internal.d_2 measurement = (com.google.android.gms.measurement.internal.d_2) owner;

                    ConsentSettings consent = measurement.d(appId);
                    zzjj analyticsStorage = zzjj.ANALYTICS_STORAGE;

                    // The instance id is only returned when both consent settings grant analytics storage
                    if (consent.isGranted(analyticsStorage)
                            && ConsentSettings.parse(100, request.s).isGranted(analyticsStorage)) {

                        String instanceId;
                        instanceId = measurement.a0(request).E();

                        return instanceId;

                    } else {
                        // On denial a message is logged and null is returned instead of an
                        // exception being thrown, so callers must handle a null id.
                        measurement.a().o.a("Analytics storage consent denied. Returning null app instance id");
                        return null;
                    }
                }
        }
    }

    public AppInstanceIdCallable(MeasurementService service, String appId) {

        kind = 0;
        arg = appId;
        // getClass() throws NullPointerException for a null service, so the failure happens at
        // construction and not later inside call().
        service.getClass();
        owner = service;
    }

    public AppInstanceIdCallable(MeasurementService service, zzr request) {

        kind = 1;
        arg = request;
        owner = service;
    }

    public AppInstanceIdCallable(com.google.android.gms.measurement.internal.d_2 measurement, zzr request) {

        kind = 2;
        arg = request;

        measurement.getClass();
        owner = measurement;
    }
}
