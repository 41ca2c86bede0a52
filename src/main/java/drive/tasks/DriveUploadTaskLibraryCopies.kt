// Case moved out of DriveUploadTask: the default mode copies Google Play services' internal task
// submission (a Callable run on the library's executor service, completing its task source),
// library internals, not app code. No code constructs DriveUploadTask with a mode other than 1.
// This file stays out of the build.
package drive.tasks

import com.google.android.gms.internal.measurement.H2_2
import com.evtavo.office.ss.control.f_2
import concurrency.TaskExecutor
import java.util.concurrent.Callable

/**
 * Whatever mode is given, the only branch casts manager to TaskExecutor and submits a new f_2 to
 * its executor service. That f_2 is built from 13, fileId cast to Callable and file cast to H2_2,
 * and the Future that submit gives is returned.
 */
private fun DriveUploadTask.libraryCopies(mode: Int): Any? {
        when (mode) {
            else -> return (this.manager as TaskExecutor).executorService.submit(
                f_2(
                    13,
                    this.fileId as Callable<*>?,
                    this.file as H2_2?
                )
            )
        }
}
