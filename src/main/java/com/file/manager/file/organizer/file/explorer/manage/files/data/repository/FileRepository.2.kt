package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class FileRepository {
    // Hàm tổng hợp: tải song song tất cả các loại dữ liệu
    suspend fun loadData() = coroutineScope {
        val jobs = listOf(
            async { getPhotos() },
            async { getAudios() },
            async { getVideos() },
            async { getDocs() },
            async { getUnInstallApps() },
            async { getZips() },
            async { getDownloads() },
            async { getScreenShoots() },
            async { getInstalledApp() },
        )
        // Results come back in the listed order; if any loader throws, the remaining ones are
        // cancelled and loadData rethrows.
        jobs.awaitAll()
    }
}
