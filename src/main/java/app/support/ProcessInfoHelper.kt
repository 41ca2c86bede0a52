/*
 * Describes the processes running under this app's uid as c_2 records built with k0_2.
 * getAppProcesses keeps the running processes whose uid matches the app's and copies each one's
 * name, pid and importance. It also records whether the name equals the application's default
 * process name. getCurrentProcess searches that list for this process's pid. When the pid is
 * absent, it builds a record from the platform's own process-name APIs.
 */
package app.support

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import sc.E0_2
import sc.k0_2

object ProcessInfoHelper {

    fun getAppProcesses(context: Context): ArrayList<E0_2.e_2.d_2.a_2.c_2> {
        val applicationInfo = context.applicationInfo
        val applicationUid = applicationInfo.uid
        val applicationProcessName = context.applicationInfo.processName // a default process name
        val activityManager = context.getSystemService(
            Context.ACTIVITY_SERVICE,
        ) as? ActivityManager
        // get all running processes from the device
        var runningProcesses = activityManager?.runningAppProcesses
        // A missing ActivityManager or a null list both yield an empty result instead of an error.
        if (runningProcesses == null) {
            runningProcesses = listOf()
        }

        return ArrayList(
            runningProcesses.filterNotNull()
                .filter { it.uid == applicationUid }
                .map {
                    k0_2().apply {
                        a = it.processName
                            ?: throw NullPointerException(
                                "Null processName",
                            )
                        b = it.pid
                        // Bits 1, 2 and 4 of e are set right after b, c and d are assigned, in
                        // that order.
                        e = (e.toInt() or 1).toByte()
                        c = it.importance
                        e = (e.toInt() or 2).toByte()
                        // d is true only for the process whose name equals
                        // applicationInfo.processName.
                        d = a == applicationProcessName
                        e = (e.toInt() or 4).toByte()
                    }.a()
                }
                .toMutableList(),
        )
    }

    fun getCurrentProcess(context: Context): E0_2.e_2.d_2.a_2.c_2 {
        val myPid = android.os.Process.myPid()
        var currentProcess: E0_2.e_2.d_2.a_2.c_2? = null
        for (process in getAppProcesses(context)) {
            if (process.b() == myPid) {
                currentProcess = process
                break
            }
        }
        // The fallback record uses importance 0 and d false, and sets all three bits of e at once.
        if (currentProcess == null) {
            // not among the running processes: build the details of this process directly
            val processName: String =
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    // Above TIRAMISU the name comes from myProcessName. From P onward it comes
                    // from Application.getProcessName, with null mapped to an empty string. Before
                    // P the name is empty.
                    android.os.Process.myProcessName()
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Application.getProcessName()
                        ?: ""
                } else {
                    ""
                }
            currentProcess = k0_2().apply {
                a = processName
                b = myPid
                e = (e.toInt() or 1).toByte()
                c = 0
                d = false
                e = (e.toInt() or 2 or 4).toByte()
            }.a()
        }
        return currentProcess
    }
}
