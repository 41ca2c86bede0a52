/*
 * Tests whether a file's path is among the selected paths, after casting the file to the model
 * type that kind picks.
 */
package app.data.repository

import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.APK
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Archives
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Document
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Video

class CategoryFilter(
    private val selection: Pair<*, List<String>>,
    private val kind: Int
) : (Any?) -> Any {
    /**
     * kind 0 to 4 pick Photo, Archives, APK, Video and Audio, and any other value picks Document;
     * a file of a different type throws ClassCastException, and the Boolean result comes back
     * boxed as Any.
     */
    override fun invoke(file: Any?): Any = when (kind) {
        0 -> selection.second.contains((file as Photo).path)
        1 -> selection.second.contains((file as Archives).path)
        2 -> selection.second.contains((file as APK).path)
        3 -> selection.second.contains((file as Video).path)
        4 -> selection.second.contains((file as Audio).path)
        else -> selection.second.contains((file as Document).path)
    }
}
