/*
 * Koin calls invoke on each resolution and scope and params are ignored, so every call returns the
 * same stored context.
 */
package app.core2

import android.app.Application
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Koin definition that hands out the app's context: kind 0 as its Application, any other kind
 * as a plain Context.
 */
class ContextFactory(private val context: Context, private val kind: Int) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        // The cast throws ClassCastException when kind 0 is given a context that is not the
        // Application.
        0 -> context as Application
        else -> context
    }
}
