/*
 * Returns a new context whose configuration is a copy set to the locale; the passed context keeps
 * its own configuration.
 */
package app.locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * A context whose resources follow the given locale, for attachBaseContext.
 */
object LocaleWrapper {

    @JvmStatic
    fun wrap(context: Context, locale: Locale): Context {
        // Also sets the process-wide default Locale.
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
