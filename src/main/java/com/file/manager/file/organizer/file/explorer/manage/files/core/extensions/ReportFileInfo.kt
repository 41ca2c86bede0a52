/*
 * Passes the file's name, full path, size and modification time, taken from the referenced path,
 * to the callback in that order.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.extensions

import java.io.File
import kotlin.jvm.internal.Ref

 private suspend fun reportFileInfo(currentPath: Ref.ObjectRef<String>, callback: (String, String, Long, Long) -> Unit) {

     val fileToOpen = File(currentPath.element)
     val name = fileToOpen.name
     val createdTime = fileToOpen.lastModified()
     val size = fileToOpen.length()
     val fileParent = currentPath.element

    callback.invoke(name, fileParent, size, createdTime)
}
