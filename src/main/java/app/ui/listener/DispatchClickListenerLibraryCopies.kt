// Library copies moved verbatim out of DispatchClickListener: zeearchiver's own click lambdas
// (PassWordDialog, kind 0; FileListAdapter, kind 14; a vendored module no registry serves, whose
// dialogs and adapters the first commit lacks) and CustomActivityOnCrash's DefaultErrorActivity
// restart button (kind 15; the app's ErrorActivity uses kind 16).
// No code constructs DispatchClickListener with these kinds; this file stays out of the build.
package app.ui.listener

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity
import com.mg.zeearchiver.adapters.FileListAdapter
import com.mg.zeearchiver.dialogs.PassWordDialog
import com.mg.zeearchiver.utils.FileEntry
import java.util.function.Function
import android.view.View
import app.crash.CrashReportHelper
import cat.ereza.customactivityoncrash.config.CaocConfig

/**
 * Runs the click action chosen by kind. target and argument are cast to the types that kind
 * expects, so a mismatched pair throws ClassCastException, and an unlisted kind does nothing.
 */
private fun libraryCopies(kind: Int, target: Any?, argument: Any?, v: View) {
        when (kind) {
            // Kind 0 passes the dialog, the Function argument and the clicked view on unchanged.
            0 -> PassWordDialog.c(
                target as PassWordDialog,
                argument as Function<*, *>,
                v
            )

            14 -> {
                FileListAdapter.b(target as FileListAdapter, argument as FileEntry, v)
            }

            // Kind 15 restarts the app from the crash screen through CrashReportHelper, using the
            // CaocConfig passed as argument.
            15 -> {
                val activity = target as DefaultErrorActivity
                val config = argument as CaocConfig
                CrashReportHelper.restartApp(activity, config)
            }

        }
}
