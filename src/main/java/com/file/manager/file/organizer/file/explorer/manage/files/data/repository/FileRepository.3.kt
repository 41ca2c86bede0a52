package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.util.Log
import app.activity.toPhoto
import app.core.AppConstants
import app.core.FileNameUtils
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.APK
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Archives
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Document
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.InstalledApp
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Video
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Keeps one StateFlow per category. Each load replaces that category's whole list rather than
 * merging into it.
 */
class FileRepository(private val context: Context) {

    // Flow Declarations
    private val photos = MutableStateFlow<List<BaseDocumentFile>>(emptyList())
    private val photoFolders = MutableStateFlow<Map<String, List<BaseDocumentFile>>>(emptyMap())
    private val videos = MutableStateFlow<List<BaseDocumentFile>>(emptyList())
    private val videoFolders = MutableStateFlow<Map<String, List<BaseDocumentFile>>>(emptyMap())
    private val audios = MutableStateFlow<List<BaseDocumentFile>>(emptyList())
    private val documents = MutableStateFlow<List<BaseDocumentFile>>(emptyList())
    private val apks = MutableStateFlow<List<BaseDocumentFile>>(emptyList())
    private val archives = MutableStateFlow<List<BaseDocumentFile>>(emptyList())
    private val downloads = MutableStateFlow<List<BaseDocumentFile>>(emptyList())
    private val installedApps = MutableStateFlow<List<BaseDocumentFile>>(emptyList())
    private val screenshots = MutableStateFlow<List<BaseDocumentFile>>(emptyList())
    private val pendingCount = MutableStateFlow(0)

    /**
     * The second value is compared through toString(), so a null becomes "null" and matches no
     * real path. Types without a list here are ignored.
     */
    fun removeFile(pair: Pair<FileType, Any?>) {
        when (pair.first) {
            FileType.PHOTO -> {
                // Work on a copy and assign a new list, because mutating the current list in place
                // would not make the StateFlow emit.
                val currentList = photos.value.toMutableList()
                // Every item in this list must be a Photo, or the cast throws. The other branches
                // rely on the same rule for their own type.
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
     * Emits once. Internal storage always comes first, and external storage is appended only when
     * one is found.
     */
    fun getStorages(): Flow<List<BaseDocumentFile>> = flow {
        // Get real internal storage info
        val internalStorage = getInternalStorage(context)
        val storages = mutableListOf<BaseDocumentFile>()
        storages.add(internalStorage)
        // Check for external storage
        getExternalStorage(context)?.let { externalStorage ->
            storages.add(externalStorage)
        }

        emit(storages)
    }.flowOn(Dispatchers.Default)

    /**
     * Null and any type not listed fall through to loadData.
     */
    suspend fun loadFiles(fileType: FileType?) {
        when (fileType) {
            FileType.PHOTO -> getPhotos()
            FileType.VIDEO -> getVideos()
            FileType.AUDIO -> getAudios()
            FileType.DOCUMENT -> getDocs()
            FileType.APK -> getUnInstallApps()
            FileType.ARCHIVE -> getZips()
            FileType.INSTALLED_APP -> getInstalledApp()
            FileType.DOWNLOAD -> getDownloads()
            FileType.SCREENSHOT -> getScreenShoots()
            else -> loadData()
        }

    }
    private suspend fun loadData() {
        withContext(Dispatchers.Default) {
        }
    }
    /**
     * Each category load walks the entire external storage tree. Loading several categories
     * repeats the full walk each time.
     */
    private suspend fun getZips() {
        withContext(Dispatchers.IO) {
            val storageRoot = Environment.getExternalStorageDirectory()
            val fileList = ArrayList<BaseDocumentFile>()
            collectFilesByType(fileList, storageRoot)
            archives.value = fileList.filter { it.fileType == FileType.ARCHIVE }
        }
    }
    private suspend fun getDocs() {
        withContext(Dispatchers.IO) {
            val storageRoot = Environment.getExternalStorageDirectory()
            val fileList = ArrayList<BaseDocumentFile>()
            collectFilesByType(fileList, storageRoot)
            documents.value = fileList.filter { it.fileType == FileType.DOCUMENT }
        }

    }
    /**
     * Downloads keep every file type, including OTHER entries, with no filtering.
     */
    private suspend fun getDownloads() {
        withContext(Dispatchers.IO) {
            val downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
            val fileList = ArrayList<BaseDocumentFile>()
            collectFilesByType(fileList, File(downloadPath))
            downloads.value = fileList
        }

    }
    private suspend fun getAudios() {
        withContext(Dispatchers.IO) {
            val storageRoot = Environment.getExternalStorageDirectory()
            val fileList = ArrayList<BaseDocumentFile>()
            collectFilesByType(fileList, storageRoot)
            audios.value = fileList.filter { it.fileType == FileType.AUDIO }
        }
    }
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
            // Packages are kept only when the FLAG_SYSTEM bit is 0. When applicationInfo is null,
            // the comparison is null != 0, which is true, so that package is skipped too.
            val packages = pm.getInstalledPackages(PackageManager.GET_META_DATA)

            for (packageInfo in packages) {
                // Skip system apps
                if (packageInfo.applicationInfo?.flags?.and(android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0) continue

                val app = InstalledApp()
                app.packageName = packageInfo.packageName
                app.version = packageInfo.versionName
                // The Int versionCode is widened to Long to fit the model.
                app.versionCode = packageInfo.versionCode.toLong()
                // If applicationInfo is null, the title becomes the string "null".
                app.title = packageInfo.applicationInfo?.loadLabel(pm).toString()

                // Safe Value Handling for flags
                app.isSystemApp =
                    packageInfo.applicationInfo?.flags?.and(android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0

                apps.add(app)
            }

            installedApps.value = apps

        }

    }
    private suspend fun getScreenShoots() {

        withContext(Dispatchers.IO) {
            // Scans all of Pictures recursively, so every image below it is listed, not only
            // images in a screenshots folder.
            val screenShotDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val photoList = ArrayList<BaseDocumentFile>()
            collectPhotos(photoList, screenShotDir)
            screenshots.value = photoList
        }
    }


    private suspend fun getPhotos() {
        withContext(Dispatchers.IO) {
            val photoList = ArrayList<BaseDocumentFile>()
            collectPhotos(photoList, Environment.getExternalStorageDirectory())
            photos.value = photoList
        }
    }

    private suspend fun getVideos() {
        withContext(Dispatchers.IO) {
            val storageRoot = Environment.getExternalStorageDirectory()
            val fileList = ArrayList<BaseDocumentFile>()
            collectFilesByType(fileList, storageRoot)
            videos.value = fileList.filter { it.fileType == FileType.VIDEO }
        }
    }


        /**
         * The Triple holds the type, the new path, then the old path. The item is found by equals
         * on a probe object that has only the old path set.
         */
        fun renameFile(pair: Triple<FileType, String, String>) {
            when (pair.first) {
                FileType.PHOTO -> {
                    val currentList = photos.value.toMutableList()
                    // If no item equals the probe, indexOf returns -1 and the lookup throws
                    // IndexOutOfBoundsException.
                    val item =
                        currentList[currentList.indexOf(Photo().apply { path = pair.third })] as Photo
                    item.title = getFileName(pair.second)
                    // The item object is changed in place, so lists that already hold it see the
                    // new title and path at once.
                    item.path = pair.second
                    // A fresh list instance is assigned so the StateFlow publishes the renamed
                    // item.
                    photos.value = currentList.toMutableList()
                }

                FileType.VIDEO -> {
                    val currentList = videos.value.toMutableList()
                    val item =
                        currentList[currentList.indexOf(Video().apply { path = pair.third })] as Video
                    item.title = getFileName(pair.second)
                    item.path = pair.second
                    videos.value = currentList.toMutableList()
                }

                FileType.AUDIO -> {
                    val currentList = audios.value.toMutableList()
                    val item =
                        currentList[currentList.indexOf(Audio().apply { path = pair.third })] as Audio
                    item.title = getFileName(pair.second)
                    item.path = pair.second
                    audios.value = currentList.toMutableList()
                }

                FileType.DOCUMENT -> {
                    val currentList = documents.value.toMutableList()
                    val index =
                        currentList.indexOf(Document().apply {
                            path =
                                pair.third
                        })
                    // Logs the index before it is used, which shows -1 when the old path was not
                    // found.
                    Log.d("TAG", "rename: $index  ${pair.third}")
                    val item = currentList[index] as Document
                    item.title = getFileName(pair.second)
                    item.path = pair.second

                    Log.d(
                        "TAG",
                        "rename: ${(currentList[index] as Document).title} ${(currentList[index] as Document).path}"
                    )
                    documents.value = currentList.toMutableList()

                }

                FileType.APK -> {
                    val currentList = apks.value.toMutableList()
                    val item =
                        currentList[currentList.indexOf(APK().apply { path = pair.third })] as APK
                    item.title = getFileName(pair.second)
                    item.path = pair.second
                    apks.value = currentList.toMutableList()
                }

                FileType.ARCHIVE -> {
                    val currentList = archives.value.toMutableList()
                    val item =
                        currentList[currentList.indexOf(Archives().apply { path = pair.third })] as Archives
                    item.title = getFileName(pair.second)
                    item.path = pair.second
                    archives.value = currentList.toMutableList()
                }

                else -> {}
            }


        }

    companion object{
        // Recursively adds every image file below dir to list
        private fun collectPhotos(list: ArrayList<BaseDocumentFile>, dir: File) {
            // listFiles() returns null for an unreadable directory or a non-directory, and those
            // are skipped silently. Files are appended in listing order, depth first.
            dir.listFiles()?.forEach { file ->
                when {
                    file.isFile -> {
                        val ext = FileNameUtils.getExtension(file).lowercase()
                        // The extension is lowercased and given a leading dot to match the
                        // constant sets, so "JPG" and "jpg" are treated the same.
                        if (AppConstants.getImageExtensions().contains(".$ext")) {
                            list.add(file.toPhoto())
                        }
                    }

                    file.isDirectory -> {
                        collectPhotos(list, file)
                    }

                }
            }
        }

        // Recursively adds every file below dir to list, typed by its extension
        private fun collectFilesByType(list: ArrayList<BaseDocumentFile>, dir: File) {
            dir.listFiles()?.forEach { file ->
                if (file.isFile) {
                    val extensionType = FileNameUtils.getExtension(file).lowercase()
                    // The first set containing the extension decides the type. An extension
                    // present in several sets gets the type of the earliest branch, image first.
                    val obj: BaseDocumentFile = when ("." + extensionType) {
                        in AppConstants.getImageExtensions() -> {
                            file.toPhoto()
                        }
                        in AppConstants.getVideoExtensions() -> {
                            // The 0L and the extension are passed to the constructor. The
                            // remaining fields are set afterwards in apply.
                            Video(0L, FileNameUtils.getExtension(file)).apply {
                                title = file.name
                                size = file.lastModified()
                                dateModified = file.length()
                                path = file.absolutePath
                                fileType = FileType.VIDEO
                            }
                        }

                        in AppConstants.getAudioExtensions() -> {
                            Audio(FileNameUtils.getExtension(file)).apply {
                                title = file.name
                                size = file.lastModified()
                                dateModified = file.length()
                                path = file.absolutePath
                                fileType = FileType.AUDIO
                            }
                        }

                        in AppConstants.getDocumentExtensions() -> {
                            Document(getDocumentType(file.path), FileNameUtils.getExtension(file)).apply {
                                title = file.name
                                size = file.lastModified()
                                dateModified = file.length()
                                path = file.absolutePath
                                fileType = FileType.DOCUMENT
                            }
                        }

                        in arrayOf(".apk") -> {
                            APK(extension = FileNameUtils.getExtension(file)).apply {
                                title = file.name
                                size = file.lastModified()
                                dateModified = file.length()
                                path = file.absolutePath
                                fileType = FileType.APK
                            }
                        }

                        in AppConstants.getArchiveExtensions() -> {
                            Archives(getArchiveType(file.absolutePath)).apply {
                                title = file.name
                                size = file.lastModified()
                                dateModified = file.length()
                                path = file.absolutePath
                                fileType = FileType.ARCHIVE
                            }
                        }
                        else -> {
                            BaseDocumentFile().apply {
                                title = file.name
                                size = file.lastModified()
                                dateModified = file.length()
                                path = file.absolutePath
                                fileType = FileType.OTHER
                            }
                        }
                    }
                    list.add(obj)

                } else if (file.isDirectory) {
                    // Recursion has no depth limit. Every nested directory is visited.
                    collectFilesByType(list, file)
                }
            }
        }

    }
}
