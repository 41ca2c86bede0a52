// Library copies moved verbatim out of EdgeInsetsListener: decompiled internals of Firebase
// (the realtime-database component registrar and a JSON encoder) and media3 (an extractors factory
// whose mode 7 picks the array). EdgeInsetsListener is constructed only with modes 0 and 8 (window
// insets, PDF dialog), which use none of these; this file stays out of the build.
package app.core.ui

import com.google.firebase.database.DatabaseRegistrar
import java.nio.charset.Charset
import sc.E0_2
import t0.K0_2

/**
 * mode chooses the array b returns: 7 gives u2.b_2, any other value gives v2.b_2.
 */
private class EdgeInsetsListenerLibraryCopies(val mode: Int) : r2.r_2, U9.g_2, jc.d_2 {
    /**
     * The cast to K0_2 throws ClassCastException when config is an object of another type, while a
     * null config passes through to DatabaseRegistrar.a as null.
     */
    override fun create(config: jc.c_2?): Any? {
        return DatabaseRegistrar.a(config as K0_2?)
    }

    /**
     * Any argument that is not an E0_2 or null makes the cast throw before any encoding starts.
     */
    override fun apply(args: Any?): Any? {
        // The result is encoded as UTF-8 bytes.
        return tc.a_2.a.i(args as E0_2).toByteArray(Charset.forName("UTF-8"))
    }

    /**
     * Each call builds a new one-element array, so a caller that changes the returned array does
     * not affect later calls.
     */
    override fun b(): Array<r2.o_2> {
        return when (mode) {
            7 -> arrayOf<r2.o_2>(u2.b_2())
            else -> arrayOf<r2.o_2>(v2.b_2())
        }
    }

}
