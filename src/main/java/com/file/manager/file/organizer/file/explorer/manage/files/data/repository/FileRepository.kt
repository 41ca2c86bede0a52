/*
 * Scans the device's audio, documents, photos, videos, APK files, archives, Downloads folder and
 * installed apps, and publishes each category as its own StateFlow list for screens to observe.
 * Audio and documents come from MediaStore queries, the file categories from recursive walks of
 * external storage, and installed apps from the package manager. loadData runs every loader
 * concurrently, while loadFiles reloads a single category. Each loader builds a fresh list and
 * assigns it in one step, so a flow changes only when its load finishes. removeFile and renameFile
 * copy the current list, change the copy and publish it, keeping the flows in step with file
 * operations without a rescan.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.provider.BaseColumns
import android.provider.MediaStore
import app.core.AppConstants
import app.media2.ColumnProjections
import app.media2.MimeTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Document
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import java.io.File
import android.util.Log
import app.activity.toPhoto
import paths.getFileName as fileNameFromPath
import paths.getFileName as cleanDisplayName
import files.getDocumentType
import files.getArchiveType
import utils.FileNameUtils
import app.util.FileTypes.getFileName
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.APK
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Archives
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.InstalledApp
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Video
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * The context supplies the content resolver for the MediaStore queries and the package manager for
 * installed apps; the walks read external storage directly through java.io.File.
 */
class FileRepository(val context: Context) {

    // Flow Declarations
    val photos = MutableStateFlow<List<BaseDocumentFile>>(emptyList())
    val photoFolders = MutableStateFlow<Map<String, List<BaseDocumentFile>>>(emptyMap())
    val videos = MutableStateFlow<List<BaseDocumentFile>>(emptyList())
    val videoFolders = MutableStateFlow<Map<String, List<BaseDocumentFile>>>(emptyMap())
    val audios = MutableStateFlow<List<BaseDocumentFile>>(emptyList())
    val documents = MutableStateFlow<List<BaseDocumentFile>>(emptyList())
    val apks = MutableStateFlow<List<BaseDocumentFile>>(emptyList())
    val archives = MutableStateFlow<List<BaseDocumentFile>>(emptyList())
    /**
     * Unlike the other file categories, this keeps every file found under the Downloads tree,
     * including those typed OTHER.
     */
    val downloads = MutableStateFlow<List<BaseDocumentFile>>(emptyList())
    /**
     * Holds InstalledApp objects for non-system packages only.
     */
    val installedApps = MutableStateFlow<List<BaseDocumentFile>>(emptyList())
    val screenshots = MutableStateFlow<List<BaseDocumentFile>>(emptyList())
    val pendingCount = MutableStateFlow(0)

    /**
     * The storages with their total and free space, read once per collection.
     */
    val storages = flow { emitStorages(this@FileRepository) }

    // Hàm tổng hợp: tải song song tất cả các loại dữ liệu
    suspend fun loadData() = coroutineScope {
        // Each task writes only its own StateFlow, so the tasks share no list and can run in any
        // order; loadScreenshots is given Dispatchers.IO here, while the other loaders switch to
        // IO themselves.
        val jobs = listOf(
            async { getPhotos() },
            async { getAudios() },
            async { getVideos() },
            async { getDocs() },
            async { getUnInstallApps() },
            async { getZips() },
            async { getDownloads() },
            async(Dispatchers.IO) { loadScreenshots() },
            async { getInstalledApp() },
        )
        // The results are discarded; the call only waits for all loads, and inside coroutineScope
        // a failure in one task cancels the rest and is rethrown to the caller.
        jobs.awaitAll()
    }

    suspend fun getAudios() = withContext(Dispatchers.IO) {
        // From Android Q the external volume is named explicitly; older releases use the fixed
        // external audio URI.
        val externalContentUri = if (AppConstants.isAndroidQOrLater()) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }

        val newAudios = mutableListOf<BaseDocumentFile>()

        // BUCKET_DISPLAY_NAME is requested only on Q and later, which matches the folder logic
        // below that reads it only on those releases.
        val columns = ColumnProjections.audioColumns.toMutableList().apply {
            if (AppConstants.isAndroidQOrLater()) {
                add(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)
            }
        }.toTypedArray()

        // Only rows flagged as music with a non-empty title are returned, so ringtones and
        // untitled entries never reach the list.
        val cursor = context.contentResolver.query(
            externalContentUri,
            columns,
            MediaStore.Audio.Media.IS_MUSIC + "=1 AND " + MediaStore.Audio.AudioColumns.TITLE + " != ''",
            null,
            null
        )

        // An empty result fails moveToFirst and skips the loop, so an empty list is still
        // published below.
        cursor?.takeIf { !it.isClosed && it.moveToFirst() }?.apply {
            try {
                do {
                    // Stops cleanly if the cursor is closed during the scan.
                    if (isClosed) break

                    // _ID, ALBUM_ARTIST and ALBUM are looked up with getColumnIndexOrThrow, so a
                    // missing column throws, and the catch below ends the scan while keeping the
                    // rows already read.
                    val id = getLong(getColumnIndexOrThrow(MediaStore.Audio.Media._ID))

                    // Falls back to TITLE when DISPLAY_NAME is null.
                    val displayTitle =
                        getString(getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
                            ?: getString(getColumnIndex(MediaStore.Audio.Media.TITLE))

                    // A null DATA path becomes "Unknown", which the pre-Q folder logic then
                    // resolves to "root" because a bare name has no parent.
                    val path =
                        getString(getColumnIndex(MediaStore.Audio.Media.DATA)) ?: "Unknown"

                    // MediaStore stores seconds; multiplying gives milliseconds, the unit
                    // File.lastModified uses in the walks below, e.g. 1,500 s becomes 1,500,000
                    // ms.
                    val dateModified =
                        getLong(getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED)) * 1000

                    val size: Long =
                        getLong(getColumnIndex(MediaStore.Audio.Media.SIZE))

                    val duration: Long =
                        getLong(getColumnIndex(MediaStore.Audio.Media.DURATION))

                    val bucketId: Long =
                        getLong(getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))

                    val albumArtistIndex: Int =
                        getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM_ARTIST)

                    val albumArtist: String? =
                        if (isNull(albumArtistIndex)) null else getString(albumArtistIndex)

                    val artistId: Long =
                        getLong(getColumnIndex(MediaStore.Audio.Media.ARTIST_ID))

                    val albumIndex: Int =
                        getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM)

                    val album: String? = if (isNull(albumIndex)) null else getString(albumIndex)

                    // On Q and later the bucket name is used; earlier, the parent directory name,
                    // e.g. /storage/emulated/0/Music/a.mp3 gives "Music"; either falls back to
                    // "root".
                    val folder = if (AppConstants.isAndroidQOrLater())
                        getString(getColumnIndex(MediaStore.Audio.AudioColumns.BUCKET_DISPLAY_NAME)) ?: "root"
                    else File(path).parentFile?.name ?: "root"

                    val file = Audio(
                        path.fileNameFromPath(),
                        bucketId,
                        albumArtist ?: "Unknown",
                        album ?: "",
                        0,
                        0,
                        duration = duration,
                        artistId = artistId,
                        albumArtist = ""
                    )

                    // The shared base fields are set after construction, so the constructor's
                    // arguments do not cover them.
                    file.apply {
                        this.fileId = id
                        this.title = displayTitle
                        this.path = path
                        this.size = size
                        this.dateModified = dateModified
                        this.folder = folder
                        this.fileType = FileType.AUDIO
                    }

                    newAudios.add(file)
                } while (moveToNext())
            } catch (e: Exception) {
                // Keep the rows read so far
            }
        }
        // Reached after a full scan or a caught failure alike; a null cursor from query just
        // publishes an empty list.
        cursor?.close()

        // Replaces the whole list, so removed tracks disappear and the flow emits once per load.
        audios.value = newAudios
    }

    suspend fun getDocs() = withContext(Dispatchers.IO) {
        // The Files table holds every media type, so the selection below is what limits the rows
        // to documents.
        val externalContentUri = MediaStore.Files.getContentUri("external")
        val newDocuments = mutableListOf<BaseDocumentFile>()  // Always create a new list

        val columns = ColumnProjections.documentColumns.toMutableList().apply {
            if (AppConstants.isAndroidQOrLater()) {
                add(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
            }
        }.toTypedArray()

        // The unchecked cast requires documentSelection to be a Pair of a selection string and its
        // argument array.
        val (selection, selectionArgs) = MimeTypes.documentSelection as Pair<String, Array<String>>
        val cursor = context.contentResolver.query(
            externalContentUri,
            columns,
            selection,
            selectionArgs,
            null
        )

        // No moveToFirst here; the first moveToNext in the loop moves from before the first row
        // onto it.
        cursor?.takeIf { !it.isClosed }?.apply {
            var id: Long
            var path: String?
            var dateModified: Long
            var size: Long
            var name: String
            var folder: String?
            var mimeType: String?

            while (true) {
                try {
                    // Ends the loop when rows run out or the cursor closes.
                    if (!moveToNext() || isClosed) break

                    path = getString(getColumnIndex(MediaStore.Files.FileColumns.DATA))
                    // DISPLAY_NAME, then TITLE, then "Unknown".
                    name = getString(getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME))
                        ?: getString(getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE)) ?: "Unknown"

                    dateModified = getLong(getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)) * 1000
                    size = getLong(getColumnIndex(MediaStore.Files.FileColumns.SIZE))
                    id = getLong(getColumnIndexOrThrow(BaseColumns._ID))
                    mimeType = getString(getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE))

                    // The same paths.getFileName function as fileNameFromPath, imported under a
                    // second alias.
                    name = name.cleanDisplayName()

                    // Before Q the path is dereferenced with !!, so a null path throws, and the
                    // catch ends the scan like any other row failure.
                    folder = if (AppConstants.isAndroidQOrLater())
                        getString(getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME))
                            ?: "root"
                    else File(path!!).parentFile?.name ?: "root"

                    val file = Document()

                    file.apply {
                        this.fileId = id
                        this.title = name
                        this.size = size
                        this.dateModified = dateModified
                        this.folder = folder
                        this.path = path
                        this.fileType = FileType.DOCUMENT
                    }

                    // The MIME type is matched against exact strings; for example
                    // "application/x-excel" maps to XLSX, and any type listed nowhere gives null.
                    val fileType = when (mimeType) {
                        MimeTypes.pdfMimeType,
                        "%.pdf" -> DocumentTypes.PDF

                        MimeTypes.docMimeType,
                        MimeTypes.docxMimeType,
                        "%.doc",
                        "%.docx" -> DocumentTypes.DOCX

                        MimeTypes.xlsMimeType,
                        MimeTypes.xlsxMimeType,
                        "application/excel",
                        "application/x-excel",
                        "application/x-msexcel",
                        "%.xls",
                        "%.xlsx" -> DocumentTypes.XLSX

                        MimeTypes.pptMimeType,
                        MimeTypes.pptxMimeType,
                        "application/x-mspowerpoint",
                        "application/mspowerpoint",
                        "application/powerpoint",
                        "%.ppt",
                        "%.pptx" -> DocumentTypes.PPTX

                        MimeTypes.txtMimeType,
                        "%.txt" -> DocumentTypes.TXT

                        else -> null
                    }

                    // For unmatched types docType keeps whatever default Document sets.
                    if (fileType != null) file.docType = fileType

                    newDocuments.add(file)
                } catch (e: Exception) {
                    // Any failure stops reading, but the documents collected so far are still
                    // published.
                    break
                }
            }
        }
        cursor?.close()
        documents.value = newDocuments
    }



    /**
     * The pair carries a category and the removed file's path; every item whose path equals the
     * path's string form is dropped, and a copy is published so the StateFlow sees a new list.
     * Downloads, installed apps, screenshots and other categories are left unchanged.
     */
    fun removeFile(pair: Pair<FileType, Any?>) {
        when (pair.first) {
            FileType.IMAGE -> {
                val currentList = photos.value.toMutableList()
                currentList.removeIf { (it as Photo).path == pair.second.toString() }
                photos.value = currentList
            }

            FileType.VIDEO -> {
                val currentList = videos.value.toMutableList()
                currentList.removeIf { (it as Video).path == pair.second.toString() }
                videos.value = currentList
            }

            FileType.AUDIO -> {
                val currentList = audios.value.toMutableList()
                currentList.removeIf { (it as Audio).path == pair.second.toString() }
                audios.value = currentList
            }

            FileType.DOCUMENT -> {
                val currentList = documents.value.toMutableList()
                currentList.removeIf { (it as Document).path == pair.second.toString() }
                documents.value = currentList
            }

            FileType.APK -> {
                val currentList = apks.value.toMutableList()
                currentList.removeIf { (it as APK).path == pair.second.toString() }
                apks.value = currentList
            }

            FileType.ARCHIVE -> {
                val currentList = archives.value.toMutableList()
                currentList.removeIf { (it as Archives).path == pair.second.toString() }
                archives.value = currentList
            }

            else -> {}

        }
    }



    /**
     * A null or unlisted type, for example OTHER, falls through to loadData and reloads every
     * category.
     */
    suspend fun loadFiles(fileType: FileType?) {
        when (fileType) {
            FileType.IMAGE -> getPhotos()
            FileType.VIDEO -> getVideos()
            FileType.AUDIO -> getAudios()
            FileType.DOCUMENT -> getDocs()
            FileType.APK -> getUnInstallApps()
            FileType.ARCHIVE -> getZips()
            FileType.INSTALLED_APP -> getInstalledApp()
            FileType.DOWNLOADS -> getDownloads()
            // Screenshots get the IO dispatcher here, as in loadData.
            FileType.SCREEN_SHOOT -> withContext(Dispatchers.IO) { loadScreenshots() }
            else -> loadData()
        }

    }
    /**
     * Walks all of external storage and keeps only archives; getVideos and getUnInstallApps repeat
     * the same full walk for their own types.
     */
    private suspend fun getZips() {
        withContext(Dispatchers.IO) {
            val storageRoot = Environment.getExternalStorageDirectory()
            val fileList = ArrayList<BaseDocumentFile>()
            collectFilesByType(fileList, storageRoot)
            archives.value = fileList.filter { it.fileType == FileType.ARCHIVE }
        }
    }
    private suspend fun getDownloads() {
        withContext(Dispatchers.IO) {
            // Only the Downloads tree is walked, so this is cheaper than the full-storage scans.
            val downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
            val fileList = ArrayList<BaseDocumentFile>()
            collectFilesByType(fileList, File(downloadPath))
            downloads.value = fileList
        }

    }
    /**
     * Finds APK files on storage, not installed packages; those come from getInstalledApp.
     */
    private suspend fun getUnInstallApps() {
        withContext(Dispatchers.IO) {
            val storageRoot = Environment.getExternalStorageDirectory()
            val fileList = ArrayList<BaseDocumentFile>()
            collectFilesByType(fileList, storageRoot)
            apks.value = fileList.filter { it.fileType == FileType.APK }
        }

    }
    private suspend fun getInstalledApp() {
        withContext(Dispatchers.IO) {
            val pm = context.packageManager
            val apps = mutableListOf<InstalledApp>()
            // Both user and system packages are returned here; the loop filters the system ones
            // out.
            val packages = pm.getInstalledPackages(PackageManager.GET_META_DATA)

            // A null applicationInfo makes the skip test compare null with 0, which is unequal, so
            // such packages are skipped along with system apps.
            for (packageInfo in packages) {
                // Skip system apps
                if (packageInfo.applicationInfo?.flags?.and(android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0) continue

                val app = InstalledApp()
                app.packageName = packageInfo.packageName
                app.version = packageInfo.versionName
                app.versionCode = packageInfo.versionCode.toLong()
                app.title = packageInfo.applicationInfo?.loadLabel(pm).toString()
                app.icon = packageInfo.applicationInfo?.loadIcon(pm)
                // The installed package file, which share sends.
                app.path = packageInfo.applicationInfo?.sourceDir

                // Safe Value Handling for flags
                app.isSystemApp =
                    packageInfo.applicationInfo?.flags?.and(android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0

                // Because system apps were skipped above, isSystemApp is false for every app added
                // here.
                apps.add(app)
            }

            // Published once, after every package is processed.
            installedApps.value = apps

        }

    }


    /**
     * Uses the image-only walk rather than collectFilesByType, so only image files are built.
     */
    private suspend fun getPhotos() {
        withContext(Dispatchers.IO) {
            val photoList = ArrayList<BaseDocumentFile>()
            collectPhotos(photoList, Environment.getExternalStorageDirectory())
            photos.value = photoList
            // The screens read the grouped map, so it is built from the list just published.
            FileRepositoryGroupPhoto2(this@FileRepository).invoke()
        }
    }

    private suspend fun getVideos() {
        withContext(Dispatchers.IO) {
            val storageRoot = Environment.getExternalStorageDirectory()
            val fileList = ArrayList<BaseDocumentFile>()
            collectFilesByType(fileList, storageRoot)
            videos.value = fileList.filter { it.fileType == FileType.VIDEO }
            // Runs only after videos holds the new list, the same order getPhotos uses for its
            // grouping step.
            FileRepositoryGroupVideo2(this@FileRepository).invoke()
        }
    }


        /**
         * The triple holds the category, the new path and the old path in that order; only the
         * list is updated, not the file on disk.
         */
        fun renameFile(pair: Triple<FileType, String, String>) {
            when (pair.first) {
                FileType.IMAGE -> {
                    val currentList = photos.value.toMutableList()
                    // If no item equals the probe, indexOf returns -1 and the rename is skipped.
                    val index = currentList.indexOf(Photo().apply { path = pair.third })
                    // getOrNull(-1) gives null, so a path with no match returns without
                    // publishing.
                    val item = currentList.getOrNull(index) as Photo? ?: return
                    // A renamed copy takes the item's place. Changed in place, the item would make
                    // the new list equal the one already published, so the StateFlow would not
                    // emit, and callers that still hold it would lose its old path.
                    currentList[index] = renamed(item, item.copy(), pair.second)
                    photos.value = currentList.toMutableList()
                }

                FileType.VIDEO -> {
                    val currentList = videos.value.toMutableList()
                    // Video, Audio, APK and Archives follow the image branch: find by a path-only
                    // probe, replace with a renamed object, publish a copy.
                    val index = currentList.indexOf(Video().apply { path = pair.third })
                    val item = currentList.getOrNull(index) as Video? ?: return
                    currentList[index] = renamed(item, item.copy(), pair.second)
                    videos.value = currentList.toMutableList()
                }

                FileType.AUDIO -> {
                    val currentList = audios.value.toMutableList()
                    val index = currentList.indexOf(Audio().apply { path = pair.third })
                    val item = currentList.getOrNull(index) as Audio? ?: return
                    currentList[index] = renamed(item, item.copy(), pair.second)
                    audios.value = currentList.toMutableList()
                }

                FileType.DOCUMENT -> {
                    val currentList = documents.value.toMutableList()
                    val index =
                        currentList.indexOf(Document().apply {
                            path =
                                pair.third
                        })
                    Log.d("TAG", "rename: $index  ${pair.third}")
                    // Here the miss is checked on the index directly instead of through getOrNull.
                    if (index < 0) return
                    val item = currentList[index] as Document
                    // The new Document takes docType and extension from the old item, so they are
                    // not recomputed from the new path.
                    currentList[index] = renamed(item, Document(item.docType, item.extension), pair.second)

                    Log.d(
                        "TAG",
                        "rename: ${(currentList[index] as Document).title} ${(currentList[index] as Document).path}"
                    )
                    documents.value = currentList.toMutableList()

                }

                FileType.APK -> {
                    val currentList = apks.value.toMutableList()
                    val index = currentList.indexOf(APK().apply { path = pair.third })
                    val item = currentList.getOrNull(index) as APK? ?: return
                    // The icon carries over, so a renamed APK keeps its icon without reloading it.
                    currentList[index] = renamed(item, APK(item.icon, item.extension), pair.second)
                    apks.value = currentList.toMutableList()
                }

                FileType.ARCHIVE -> {
                    val currentList = archives.value.toMutableList()
                    val index = currentList.indexOf(Archives().apply { path = pair.third })
                    val item = currentList.getOrNull(index) as Archives? ?: return
                    // Only the extension is passed on; the other shared fields come from renamed.
                    currentList[index] = renamed(item, Archives(item.extension), pair.second)
                    archives.value = currentList.toMutableList()
                }

                else -> {}
            }


        }

        /** [copy], a new object of [item]'s own type, given item's other fields and the new path and name. */
        private fun <T : BaseDocumentFile> renamed(item: T, copy: T, newPath: String): T = copy.apply {
            fileId = item.fileId
            size = item.size
            dateModified = item.dateModified
            fileType = item.fileType
            folder = item.folder
            // The title comes from the new path, so it always agrees with the renamed path rather
            // than the old title.
            title = getFileName(newPath)
            path = newPath
        }

    /**
     * These walkers keep no state; they only append to the list they are given.
     */
    companion object{
        // Recursively adds every image file below dir to list
        fun collectPhotos(list: ArrayList<BaseDocumentFile>, dir: File) {
            // listFiles returns null for an unreadable or missing directory, which is then
            // skipped.
            dir.listFiles()?.forEach { file ->
                when {
                    file.isFile -> {
                        // The extension is lowercased and given a leading dot before lookup, e.g.
                        // IMG.JPG gives ".jpg", so case does not matter.
                        val ext = FileNameUtils.getExtension(file).lowercase()
                        if (AppConstants.imageExtensions.contains(".$ext")) {
                            list.add(file.toPhoto())
                        }
                    }

                    // The app's own bin and safe folder (.FileManager) are not listed.
                    file.isDirectory && file.name != ".FileManager" -> {
                        // Only a folder named exactly ".FileManager" is skipped, at any depth;
                        // other hidden folders are walked.
                        collectPhotos(list, file)
                    }

                }
            }
        }

        // Recursively adds every file below dir to list, typed by its extension
        private fun collectFilesByType(list: ArrayList<BaseDocumentFile>, dir: File) {
            // Every file found is added whatever its type, so callers filter by fileType
            // afterwards.
            dir.listFiles()?.forEach { file ->
                if (file.isFile) {
                    val extensionType = FileNameUtils.getExtension(file).lowercase()
                    // The branches are tested in order, so an extension in two sets takes the
                    // first match.
                    val obj: BaseDocumentFile = when ("." + extensionType) {
                        in AppConstants.imageExtensions -> {
                            file.toPhoto()
                        }
                        in AppConstants.videoExtensions -> {
                            // The extension passed to the constructor is the file's own, not the
                            // lowercased copy used to choose the branch.
                            Video(0L, FileNameUtils.getExtension(file)).apply {
                                title = file.name
                                size = file.length()
                                dateModified = file.lastModified()
                                path = file.absolutePath
                                // Video items get the parent folder name; the audio, document, APK
                                // and archive items here do not set folder.
                                folder = file.parentFile?.name ?: "root"
                                fileType = FileType.VIDEO
                            }
                        }

                        in AppConstants.audioExtensions -> {
                            Audio(FileNameUtils.getExtension(file)).apply {
                                title = file.name
                                size = file.length()
                                dateModified = file.lastModified()
                                path = file.absolutePath
                                fileType = FileType.AUDIO
                            }
                        }

                        in AppConstants.documentExtensions -> {
                            // The document type is derived from the file path.
                            Document(getDocumentType(file.path), FileNameUtils.getExtension(file)).apply {
                                title = file.name
                                size = file.length()
                                dateModified = file.lastModified()
                                path = file.absolutePath
                                fileType = FileType.DOCUMENT
                            }
                        }

                        in arrayOf(".apk") -> {
                            APK(extension = FileNameUtils.getExtension(file)).apply {
                                title = file.name
                                size = file.length()
                                dateModified = file.lastModified()
                                path = file.absolutePath
                                fileType = FileType.APK
                            }
                        }

                        in AppConstants.archiveExtensions -> {
                            // The archive type is derived from the absolute path.
                            Archives(getArchiveType(file.absolutePath)).apply {
                                title = file.name
                                size = file.length()
                                dateModified = file.lastModified()
                                path = file.absolutePath
                                fileType = FileType.ARCHIVE
                            }
                        }
                        else -> {
                            // Unrecognised extensions still yield an entry, typed OTHER, which the
                            // Downloads list keeps.
                            BaseDocumentFile().apply {
                                title = file.name
                                size = file.length()
                                dateModified = file.lastModified()
                                path = file.absolutePath
                                fileType = FileType.OTHER
                            }
                        }
                    }
                    // Files are appended in the order listFiles returns them, which is not sorted.
                    list.add(obj)

                } else if (file.isDirectory && file.name != ".FileManager") {
                    // Recursion has no depth limit. Every nested directory but the app's own bin
                    // and safe folder is visited.
                    collectFilesByType(list, file)
                }
            }
        }

    }
}
