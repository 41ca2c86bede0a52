/*
 * Abstract base that lets subclasses be used wherever a MeasurementService is expected, adding no
 * members of its own.
 */
package app.measurement.bridge;

import app.analytics.MeasurementService;

public abstract class AbstractMeasurementService implements MeasurementService {}
