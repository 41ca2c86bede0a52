/*
 * A single shared factory object whose b passes modelClass through V1_2.l to
 * AnalyticsTracker.createInstance and returns the result; extras is never read.
 */
package app.viewmodel

import androidx.lifecycle.g0_2
import androidx.lifecycle.k0_2
import com.google.android.gms.internal.measurement.V1_2
import consent.AnalyticsTracker
import extras.ViewModelExtras
import kotlin.reflect.KClass

object ViewModelFactory : k0_2 {
    override fun <T : g0_2> b(
        modelClass: KClass<T>,
        extras: ViewModelExtras
    ): T {
        return AnalyticsTracker.createInstance(V1_2.l(modelClass))
    }
}
