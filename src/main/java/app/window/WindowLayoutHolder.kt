/*
 * Keeps a window info tracker and an executor, plus a listener and a collection job that both
 * start as null.
 */
package app.window

import androidx.window.layout.WindowInfoTracker
import com.google.android.gms.internal.measurement.H2_2
import kotlinx.coroutines.Job
import java.util.concurrent.Executor

class WindowLayoutHolder(
    private val windowInfoTracker: WindowInfoTracker,
    private val executor: Executor
) {
    private var listener: H2_2? = null
    private var collectJob: Job? = null
}
