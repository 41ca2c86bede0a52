/*
 * Wraps another MeasurementService and forwards every call to it unchanged, returning whatever the
 * delegate returns. The constructor passes the service to J_2.h before storing it. After that the
 * wrapper keeps no state beyond the final delegate reference. Calls cover event logging, user id
 * and properties, default event parameters and several zz-named methods.
 */
package app.measurement.bridge;

import android.os.Bundle;

import app.analytics.MeasurementService;

import com.google.android.gms.common.internal.J_2;

import java.util.List;
import java.util.Map;

public final class MeasurementServiceWrapper extends AbstractMeasurementService {
    /**
     * Final and set once, so every call during the wrapper's life reaches the same service.
     */
    public final MeasurementService delegate;

    public MeasurementServiceWrapper(MeasurementService measurementService) {
        // Runs before the assignment, so whatever J_2.h does with the argument happens before any
        // delegate is stored.
        J_2.h(measurementService);
        this.delegate = measurementService;
    }

    @Override // app.analytics.MeasurementService
    public final List getConditionalUserProperties(String str, String str2) {
        return this.delegate.getConditionalUserProperties(str, str2);
    }

    @Override // app.analytics.MeasurementService
    public final void logEvent(String str, Bundle bundle, String str2) {
        // Arguments pass straight through in the same order; empty or null values are left for the
        // delegate to handle.
        this.delegate.logEvent(str, bundle, str2);
    }

    @Override // app.analytics.MeasurementService
    public final void logEventFromOrigin(String str, Bundle bundle, String str2) {
        // Kept separate from logEvent and sent to the delegate's own logEventFromOrigin, so the
        // two paths stay distinct.
        this.delegate.logEventFromOrigin(str, bundle, str2);
    }

    @Override // app.analytics.MeasurementService
    public final Map getUserProperties(String str, String str2, boolean z) {
        // The boolean is passed through untouched, and its meaning is decided by the delegate.
        return this.delegate.getUserProperties(str, str2, z);
    }

    @Override // app.analytics.MeasurementService
    public final void setUserId(String str) {
        this.delegate.setUserId(str);
    }

    @Override // app.analytics.MeasurementService
    public final void setDefaultEventParameters(Bundle bundle) {
        this.delegate.setDefaultEventParameters(bundle);
    }

    @Override // app.analytics.MeasurementService
    public final String zzh() {
        return this.delegate.zzh();
    }

    @Override // app.analytics.MeasurementService
    public final String zzi() {
        return this.delegate.zzi();
    }

    @Override // app.analytics.MeasurementService
    public final String zzj() {
        return this.delegate.zzj();
    }

    @Override // app.analytics.MeasurementService
    public final String zzk() {
        return this.delegate.zzk();
    }

    @Override // app.analytics.MeasurementService
    public final long zzl() {
        // The delegate's long is returned as is, with no conversion or caching.
        return this.delegate.zzl();
    }

    @Override // app.analytics.MeasurementService
    public final void zzm(String str) {
        this.delegate.zzm(str);
    }

    @Override // app.analytics.MeasurementService
    public final int zzr(String str) {
        // The int comes straight from the delegate for the given string.
        return this.delegate.zzr(str);
    }
}
