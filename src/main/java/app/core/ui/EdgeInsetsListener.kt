package app.core.ui

import android.view.View
import com.github.barteksc.pdfviewer.ShowDialogInterface
import com.google.firebase.database.DatabaseRegistrar
import java.nio.charset.Charset
import p1.n0_2
import sc.E0_2
import t0.K0_2

/**
 * mode chooses the array b returns: 7 gives u2.b_2, any other value gives v2.b_2.
 */
class EdgeInsetsListener(val mode: Int) : p1.w_2, r2.r_2,
    ShowDialogInterface, U9.g_2, jc.d_2 {
    override fun k(v: View, insets: n0_2): n0_2 {
        // Apply the window insets as padding of the view.
        val m = insets.a.g(647)
        v.setPadding(m.a, m.b, m.c, m.d)
        return insets
    }

    override fun create(config: jc.c_2?): Any? {
        return DatabaseRegistrar.a(config as K0_2?)
    }

    override fun apply(args: Any?): Any? {
        // The result is encoded as UTF-8 bytes.
        return tc.a_2.a.i(args as E0_2).toByteArray(Charset.forName("UTF-8"))
    }

    override fun b(): Array<r2.o_2> {
        return when (mode) {
            7 -> arrayOf<r2.o_2>(u2.b_2())
            else -> arrayOf<r2.o_2>(v2.b_2())
        }
    }

    /**
     * The dialog status is ignored.
     */
    override fun ShowDialog(status: Boolean?) {
    }
}
