/*
 * Turns a path received from elsewhere into the one handed to callback, resolving it from the uri
 * when it is empty. A result that is missing falls back to handlerViaRealPath, and any exception
 * is printed and swallowed without calling back.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.extensions

import android.app.Activity
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import strings.StringSearchUtils
import utils.PathUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class RealPathCallback(
    private val activity: Activity,
    private val uri: Uri?,
    private val callback: (String?) -> Unit
) : (String) -> Unit {
    override fun invoke(newPath: String) {
        try {
            val realPath = Ref.ObjectRef<String>()
            realPath.element = newPath
            val isEmptyPath = StringSearchUtils.isEmpty(newPath)
            try {
                if (isEmptyPath) {
                    realPath.element =
                        (if (uri != null) PathUtils.getRealPathFromUri(activity, uri) else null).toString()
                }
                if (realPath.element == "null") {
                    // Both outcomes are delivered in a new main-thread scope that is not tied to
                    // the activity's lifecycle. They run after invoke returns and are not
                    // cancelled with the activity.
                    CoroutineScope(Dispatchers.Main).launch {
                        handlerViaRealPath(uri, activity, callback)
                    }
                    return
                }

                CoroutineScope(Dispatchers.Main).launch {
                    callback(realPath.element)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
