/*
 * Small Kotlin extensions shared across the app. They include a coroutine helper that runs
 * background work between main-thread callbacks, two flows that gather a whole source into one
 * list, and an icon picker for server files by extension. There are also index and API-level
 * checks, and mappers from Audio, FileDirItem and File to the app's Song and StorageItem models.
 * The functions hold no state and do not call one another.
 */
@file:JvmName("MiscExtKt")

package com.file.manager.file.organizer.file.explorer.manage.files.core.extensions

import app.search.SearchFlowWrapper
import app.model.ServerFile
import app.model.StorageItem
import app.core.AppConstants
import app.ui.helpers.PermissionUtils
import com.melvalio.example.ftp_client.core.utils.FileExtensions
import com.melvalio.musicplayer.model.Song
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio
import file.model.FileDirItem
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * onPre and onPost run on the main dispatcher, with onBackground on withDispatcher between them.
 * Any Exception from onBackground or onPost, including the CancellationException of a cancelled
 * scope, goes to onException. onPost is skipped when onBackground throws, and an exception from
 * onPre is not caught.
 */
fun <T> LifecycleCoroutineScope.asyncTask(
    withDispatcher: CoroutineDispatcher,
    onPre: () -> Unit,
    onBackground: suspend () -> T,
    onPost: (T) -> Unit,
    onException: (e: Exception) -> Unit
): Job {
    return launch(Dispatchers.Main) {
        onPre.invoke()
        try {
            val result = withContext(withDispatcher) {
                onBackground.invoke()
            }
            onPost.invoke(result)
        } catch (e: Exception) {
            onException.invoke(e)
        }
    }
}
/**
 * Gathers everything the wrapper yields and emits it once, as a single list, after it completes;
 * an empty source emits nothing.
 */
fun SearchFlowWrapper.chunked(): Flow<List<Any?>> = flow {
    val batch = mutableListOf<Any?>()

    collect { result ->
        batch.add(result)

    }

    if (batch.isNotEmpty()) emit(batch.toList())
}
fun Context.getFileIcon(file: ServerFile): Drawable {
    val ext = FileExtensions.getFileFormat(file.name)
    return PermissionUtils.getDrawable(
        this, when {
            // Branches are tried in order, so a directory never reaches the extension checks and
            // an extension found in two lists takes the earlier one. The lists are matched with a
            // leading dot; the inner matches use the bare, case-sensitive extension.
            file.isDirectory -> R.drawable.files
            file.isFile && ".$ext" in AppConstants.audioExtensions -> R.drawable.audio_icon

            file.isFile && ".$ext" in AppConstants.videoExtensions -> R.drawable.video_icon

            file.isFile && ".$ext" in AppConstants.imageExtensions -> R.drawable.image_icon

            // A .xml file reaches this branch unless an earlier list holds it, and it falls to
            // file_file_icon because the inner when does not name it.
            file.isFile && ".$ext" in AppConstants.documentExtensions + listOf(".xml") -> when (ext) {
                "doc", "docx" -> R.drawable.doc_icon
                "pdf" -> R.drawable.pdf_icon
                "ppt", "pptx" -> R.drawable.ppt_icon
                "txt" -> R.drawable.txt_icon
                "xls", "xlsx" -> R.drawable.xls_icon
                else -> R.drawable.file_file_icon
            }

            file.isFile && ".$ext" in AppConstants.archiveExtensions -> when (ext) {
                "zip" -> R.drawable.zip_icon
                "rar" -> R.drawable.rar_icon
                "7z" -> R.drawable.e_7z_icon
                else -> R.drawable.file_file_icon
            }

            file.isFile && ext == "apk" -> R.drawable.apk_icon

            else -> R.drawable.file_file_icon
        }
    )
}

/**
 * True only for 0 until size, so any index on an empty list and any negative index give false.
 */
inline fun <T> ArrayList<T>.isValidIndex(index: Int): Boolean {
    return index in indices
}

/** The same check with the index as receiver: whether this is an index of [list]. */
fun Int.isValidIndex(list: List<*>): Boolean = this in list.indices

fun isApiLevelAtLeast(apiLevel: Int): Boolean {
    return Build.VERSION.SDK_INT >= apiLevel
}

/**
 * Null fileId, dateModified and size become 0, and null title and path become empty strings; the
 * other fields pass through unchanged.
 */
fun Audio.toSong(): Song {
    return Song(
        this.fileId ?: 0L,
        this.title ?: "",
        this.trackNumber,
        this.year,
        this.duration,
        this.path ?: "",
        this.dateModified ?: 0L,
        this.albumId,
        this.albumName,
        this.artistId,
        this.artistName,
        this.genre,
        this.size ?: 0L
    )
}

fun FileDirItem.toFileModel(): StorageItem {
    return StorageItem(
        path = this.path,
        name = this.name,
        isDirectory = this.isDirectory,
        children = this.children,
        size = this.size,
        modified = this.modified,
        mediaStoreId = this.mediaStoreId
    )
}

/**
 * Every value is held until the source completes and then goes out as one list, as chunked()
 * does. A source that completes empty emits nothing.
 */
fun <T> Flow<T>.toListFlow(): Flow<List<T>> = flow {
    val batch = mutableListOf<T>()
    collect { batch.add(it) }
    if (batch.isNotEmpty()) emit(batch.toList())
}

/**
 * The file as a search entry, made by the search's own FileTypeCollector (the mapper that
 * SearchFlowWrapper applies): a folder counts its direct children, a file's kind follows its
 * extension.
 */
suspend fun java.io.File.toStorageItem(): StorageItem {
    // The collector's lambda stores the item. If it has not been called by the time emit returns,
    // item!! throws NullPointerException.
    var item: StorageItem? = null
    app.search.FileTypeCollector { item = it }.emit(this)
    return item!!
}
