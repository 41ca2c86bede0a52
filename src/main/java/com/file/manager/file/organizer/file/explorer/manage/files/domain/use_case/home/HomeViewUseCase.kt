/*
 * Builds the home screen's section list as a flow. Each time recent files, saved home categories
 * or storage info changes, the latest values are combined into a new list of adapters in a fixed
 * order. Recent files come first, and only when there are any. Then come a fixed category grid, a
 * storage section showing internal free space, and a utilities section. The saved categories value
 * is never read; its emissions only trigger a rebuild.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.home

import android.content.Context
import app.storage.StorageCategoryAdapter as HomeCategoryAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HomeCatTypes
import com.file.manager.file.organizer.file.explorer.manage.files.data.data_store.AppDataStore
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import consent.AnalyticsTracker
import home.model.HomeCategory
import home.model.StorageEntry
import home.model.UtilityEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.model.RecentFile
import recent.RecentFilesAdapter
import app.domain.repository.FileRepository as RecentRepository
import storage.StorageCategoryAdapter
import home.UtilitiesAdapter as UtilityCategoryAdapter

class HomeViewUseCase(
    private val recentRepository: RecentRepository,
    private val appDataStore: AppDataStore,
    private val fileRepository: FileRepository,
    private val context: Context
) {

    /**
     * combine emits nothing until all three flows have emitted at least once, then one new list
     * for each later emission from any of them.
     */
    operator fun invoke():Flow<List<Any>> {
        return combine(
            recentRepository.getRecentFiles(),
            appDataStore.getHomeCategories(),
            fileRepository.storages
        ) { recentFiles,_, storages ->
            buildList<Any> {
                // With no recent files this section is left out, so the category adapter becomes
                // the first element.
                if (recentFiles.isNotEmpty()) {
                    add(
                        RecentFilesAdapter(recentFiles.map {
                            // Maps each stored entry to a RecentFile; FileType.valueOf throws
                            // IllegalArgumentException if the stored type text is not an exact
                            // constant name.
                            RecentFile(
                                id = it.id,
                                name = it.name,
                                path = it.path,
                                size = it.size,
                                date = it.date,
                                type = FileType.valueOf(it.type),
                                recentTime = it.recentTime
                            )
                        })
                    )
                }

                // The category list is fixed here and does not depend on the saved categories from
                // appDataStore.
                val categories = listOf(
                    HomeCategory(HomeCatTypes.IMAGES),
                    HomeCategory(HomeCatTypes.VIDEOS),
                    HomeCategory(HomeCatTypes.AUDIOS),
                    HomeCategory(HomeCatTypes.DOWNLOAD),
                    HomeCategory(HomeCatTypes.DOCUMENTS),
                    HomeCategory(HomeCatTypes.ZIP),
                    HomeCategory(HomeCatTypes.APPLICATION),
                    HomeCategory(HomeCatTypes.MANAGE_ON_PC),
                    HomeCategory(HomeCatTypes.FTP)
                )
                add(HomeCategoryAdapter(categories))

                // Only the first storage's free space is shown, and first() throws
                // NoSuchElementException when the storages list is empty.
                val storageItems = listOf(
                    StorageEntry(
                        AnalyticsTracker.formatSize(storages.first().freeSpace) + " GB free",
                        HomeCatTypes.INTERNAL_STORAGE
                    ),
                    StorageEntry(
                        context.getString(R.string.lbl_other_storages),
                        HomeCatTypes.OTHER_STORAGE
                    )
                )
                add(StorageCategoryAdapter(storageItems))

                // Utility entries carry string resource ids rather than resolved text, unlike the
                // other-storages label above.
                val utilityEntries = listOf(
                    UtilityEntry(R.string.lbl_private_files, HomeCatTypes.PRIVATE),
                    UtilityEntry(R.string.lbl_favorite_files, HomeCatTypes.FAVORITE),
                    UtilityEntry(R.string.lbl_recycle_bin, HomeCatTypes.RECYCLE_BIN)
                )
                add(UtilityCategoryAdapter(utilityEntries))
            }
        }
    }
}
