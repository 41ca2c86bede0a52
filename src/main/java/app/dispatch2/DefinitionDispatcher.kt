package app.dispatch2

import androidx.datastore.preferences.protobuf.k0_2
import app.ads.NativeAdHolder
import app.context.elements.KoinDefinitionDispatcher
import app.core.SharedComponent
import app.database2.FavoritesDao
import app.database2.RecentDao
import app.database2.RecentDao2
import app.database2.SafeFolderDao
import app.database2.SafeFolderDao2
import app.database2.TrashDao
import app.database2.TrashDao2
import app.di.definitions.ApplicationViewModelFactory
import app.di.definitions.ArchivesViewModelFactory
import app.di.definitions.AudioViewModelFactory
import app.di.definitions.CategoryViewModelFactory
import app.di.definitions.DocumentViewModelFactory
import app.di.definitions.DownloadViewModelFactory
import app.di.definitions.DropBoxViewModelDefinition
import app.di.definitions.FavoriteViewModelFactory
import app.di.definitions.ForgetQuestionViewModelFactory
import app.di.definitions.FtpFileExploreViewModelFactory
import app.di.definitions.GoogleDriveViewModelFactory
import app.di.definitions.MainViewModelFactory
import app.di.definitions.PathSelectionViewModelDefinition
import app.di.definitions.PhotoViewerViewModelFactory
import app.di.definitions.ReadOnlyViewModelFactory
import app.di.definitions.RecentViewModelFactory
import app.di.definitions.RecycleBinViewModelFactory
import app.di.definitions.RepositoryViewModelFactory
import app.di.definitions.SafeFolderViewModelFactory
import app.di.definitions.ScopedViewModelFactory
import app.di.definitions.ScreenShootViewModelFactory
import app.di.definitions.SearchViewModelFactory
import app.di.definitions.ServiceDefinitions
import app.di.definitions.SourceViewModelFactory
import app.di.definitions.StorageViewModelFactory
import app.entity.RecentEntity
import app.favorite.FavoriteHolder
import app.favorite.FavoriteListWriter
import app.favorite.FavoriteQuery
import app.favorite.FavoriteSaver
import app.favorite.FavoriteSource
import app.helper.ActivityHelper
import app.homecat.AppDataHolder
import app.homecat.HomeCatalog
import app.sort.AppPreferences
import app.recent.DeleteRecentByPathUseCase
import app.recent.RecentCleanupUseCase
import app.recent.RecentQueryUseCase
import app.recent.RecentUpdateUseCase
import app.repository.FavoriteRepository
import app.repository.FileRepository
import app.repository.SafeFolderRepository
import app.repository.TrashRepository
import app.safefolder.InsertSafeFolderUseCase
import app.safefolder.SafeFolderListUseCase
import app.safefolder.SafeFolderRemoveUseCase
import app.prefs.PreferenceStore
import app.transfer.CopyMoveState
import app.trash.TrashFlowProvider
import app.trash.TrashRepositoryHolder
import app.trash.TrashWriter
import app.ui.readonly.ReadOnlyViewModel
import app.ui.repository.RepositoryViewModel
import app.ui.scoped.ScopedViewModel
import app.ui.source.SourceViewModel
import com.melvalio.notifications.firebase.MessagingService
import com.file.manager.file.organizer.file.explorer.manage.files.AppClass
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HomeCatTypes
import com.file.manager.file.organizer.file.explorer.manage.files.data.data_store.AppDataStore
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.FileManagerDatabase
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.dao.FavoritesDaoImpl
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.FavouriteEntity
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.SafeFolderEntity
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.TrashEntity
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileManagerRepository
import com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.home.HomeViewUseCase
import com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.recent.InsertRecentUseCase
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.application.ApplicationViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives.ArchiveViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.AudioViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.CategoryViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document.DocumentViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.download.DownloadViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.favorite.FavoriteViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.path_selection.PathSelectionViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recent.RecentViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin.RecycleBinViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot.ScreenShootViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.album_menu.AlbumMenu
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.audio_sleep_timer.SleepTimerSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.cloud_rename.CloudRename
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.compress.CompressSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.compress_password.CompressPassSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.copy_move.CopyMoveSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.forget_question.ForgetSafeViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore.ExploreViewModel
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.measurement.P2_2
import kotlin.jvm.internal.Reflection
import org.koin.core.definition.Kind
import ye.r_2

/**
 * Shared callback whose behaviour is picked by [selector]: Koin module bodies,
 * database queries and small UI callbacks.
 */
class DefinitionDispatcher(val selector: Int) : Ne.b_2 {
    /**
     * Each branch casts p1 to the type it expects, so an argument of the wrong type throws
     * ClassCastException rather than being ignored. Selectors outside 0 to 28 reach the else
     * branch, which returns a Boolean instead of r_2.a: true when p1 is null and false otherwise.
     * For example, selector 40 with "x" yields false.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> {
            // The Boolean value itself is not used: isActive becomes false whether p1 is true or
            // false. A non-Boolean p1 throws.
            p1 as Boolean
            ActivityHelper.isActive = false
            r_2.a
        }

        1 -> {
            val type = p1 as Te.c_2
            Mi.a_2.a(type)
        }

        2 -> {
            // The cast to Void? can only succeed for null, because Void has no instances. Any
            // non-null p1 throws here.
            @Suppress("unused")
            p1 as Void?
            r_2.a
        }

        3 -> {
            p1 as String
            r_2.a
        }

        4 -> {
            p1 as Boolean
            MessagingService.Companion
            r_2.a
        }

        5 -> {
            val nativeAd = p1 as NativeAd
            // Each call overwrites NativeAdHolder.nativeAd, so only the most recently passed ad is
            // held there.
            NativeAdHolder.nativeAd = nativeAd
            r_2.a
        }

        6 -> {
            val homeCatType = p1 as HomeCatTypes
            // This returns the constant's declared identifier through name, not toString(), so an
            // override of toString() on the enum does not change the result.
            homeCatType.name
        }

        7 -> {
            val conn = p1 as r3.a_2
            FavoritesDaoImpl.Companion
            // The query selects exactly one column, which is why the loop below reads index 0.
            // Putting another column before path would shift that index.
            val stmt = conn.X("SELECT path FROM favourite_tbl")
            val result = ArrayList<String>()
            // The statement is closed in finally, so it is released even if reading a row throws.
            // In that case the partly filled list is dropped along with the exception.
            try {
                while (stmt.S()) {
                    result += stmt.I(0)
                }
            } finally {
                stmt.close()
            }
            result
        }

        8 -> {
            val conn = p1 as r3.a_2
            FavoritesDaoImpl.Companion
            // There is no ORDER BY, so SQL guarantees no row order. A caller that needs a stable
            // order has to sort the returned list.
            val stmt = conn.X("SELECT * FROM favourite_tbl")
            val result = ArrayList<FavouriteEntity>()
            try {
                // The column indexes are computed from their names once, before the row loop, and
                // reused for every row. Because of this the SELECT * column order can change
                // without touching the reads below.
                val cId = k0_2.E(stmt, "id")
                val cTitle = k0_2.E(stmt, "title")
                val cPath = k0_2.E(stmt, "path")
                val cDate = k0_2.E(stmt, "date")
                val cSize = k0_2.E(stmt, "size")
                val cFileType = k0_2.E(stmt, "fileType")
                val cFolderName = k0_2.E(stmt, "folderName")
                while (stmt.S()) {
                    val tmpId = stmt.getLong(cId)
                    val tmpTitle = stmt.I(cTitle)
                    val tmpPath = stmt.I(cPath)
                    val tmpDate = stmt.getLong(cDate)
                    val tmpSize = stmt.getLong(cSize)
                    val tmpFileType = stmt.I(cFileType)
                    val tmpFolderName = stmt.I(cFolderName)
                    result += FavouriteEntity(
                        id = tmpId,
                        title = tmpTitle,
                        path = tmpPath,
                        date = tmpDate,
                        size = tmpSize,
                        fileType = tmpFileType,
                        folderName = tmpFolderName,
                    )
                }
            } finally {
                stmt.close()
            }
            result
        }

        9 -> {
            val conn = p1 as r3.a_2
            RecentDao2.Companion
            // Rows arrive with the largest recentTime first and are appended in that order, so the
            // returned list keeps that order.
            val stmt = conn.X("SELECT * FROM tbl_recent ORDER BY recentTime DESC")
            val result = ArrayList<RecentEntity>()
            try {
                val cId = k0_2.E(stmt, "id")
                val cName = k0_2.E(stmt, "name")
                val cPath = k0_2.E(stmt, "path")
                val cSize = k0_2.E(stmt, "size")
                val cDate = k0_2.E(stmt, "date")
                val cType = k0_2.E(stmt, "type")
                val cRecentTime = k0_2.E(stmt, "recentTime")
                while (stmt.S()) {
                    // Here id, size, date and recentTime all stay Long. The safe-folder and trash
                    // readers narrow their ids to Int instead.
                    val tmpId = stmt.getLong(cId)
                    val tmpName = stmt.I(cName)
                    val tmpPath = stmt.I(cPath)
                    val tmpSize = stmt.getLong(cSize)
                    val tmpDate = stmt.getLong(cDate)
                    val tmpType = stmt.I(cType)
                    val tmpRecentTime = stmt.getLong(cRecentTime)
                    result += RecentEntity(
                        id = tmpId,
                        name = tmpName,
                        path = tmpPath,
                        size = tmpSize,
                        date = tmpDate,
                        type = tmpType,
                        recentTime = tmpRecentTime,
                    )
                }
            } finally {
                stmt.close()
            }
            result
        }

        10 -> {
            val conn = p1 as r3.a_2
            SafeFolderDao2.Companion
            // Rows arrive with the highest id first, and the returned list keeps that order.
            val stmt = conn.X("SELECT * FROM safe_folder_data ORDER BY id DESC")
            val result = ArrayList<SafeFolderEntity>()
            try {
                val cId = k0_2.E(stmt, "id")
                val cFullPath = k0_2.E(stmt, "full_path")
                val cNewPath = k0_2.E(stmt, "newPath")
                val cType = k0_2.E(stmt, "type")
                while (stmt.S()) {
                    // The id column is read as a Long and narrowed with toInt(), which keeps only
                    // the low 32 bits. For example, 4294967297 becomes 1 and 2147483648 becomes
                    // -2147483648. Ids within Int range pass through unchanged.
                    val tmpId = stmt.getLong(cId).toInt()
                    val tmpFullPath = stmt.I(cFullPath)
                    val tmpNewPath = stmt.I(cNewPath)
                    val tmpType = stmt.I(cType)
                    result += SafeFolderEntity(
                        id = tmpId,
                        fullPath = tmpFullPath,
                        newPath = tmpNewPath,
                        type = tmpType,
                    )
                }
            } finally {
                stmt.close()
            }
            result
        }

        11 -> {
            val conn = p1 as r3.a_2
            SafeFolderDao2.Companion
            // There is no WHERE clause, so every row in safe_folder_data is deleted. The result of
            // stmt.S() is discarded, and the branch returns r_2.a whether or not any row existed.
            val stmt = conn.X("DELETE FROM safe_folder_data")
            try {
                stmt.S()
            } finally {
                stmt.close()
            }
            r_2.a
        }

        12 -> {
            val conn = p1 as r3.a_2
            TrashDao2.Companion
            val stmt = conn.X("SELECT * FROM trash_data ORDER BY id DESC")
            val result = ArrayList<TrashEntity>()
            try {
                val cId = k0_2.E(stmt, "id")
                val cFullPath = k0_2.E(stmt, "full_path")
                val cNewPath = k0_2.E(stmt, "newPath")
                val cType = k0_2.E(stmt, "type")
                while (stmt.S()) {
                    // The same toInt() narrowing as the safe-folder rows applies here: ids above
                    // 2147483647 wrap, and 4294967297 becomes 1.
                    val tmpId = stmt.getLong(cId).toInt()
                    val tmpFullPath = stmt.I(cFullPath)
                    val tmpNewPath = stmt.I(cNewPath)
                    val tmpType = stmt.I(cType)
                    result += TrashEntity(
                        id = tmpId,
                        fullPath = tmpFullPath,
                        newPath = tmpNewPath,
                        type = tmpType,
                    )
                }
            } finally {
                stmt.close()
            }
            result
        }

        13 -> {
            p1 as ActionType
            AlbumMenu.Companion
            r_2.a
        }

        14 -> {
            // Any Float, including 0f, leads to markRated(). The value itself is not stored here.
            p1 as Float
            AppPreferences.markRated()
            r_2.a
        }

        15 -> {
            // Every ViewModel in this module is registered as Kind.Factory, so Koin builds a new
            // instance on each resolution. None of them is shared between callers.
            val module = p1 as Fi.a_2
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(PhotoViewerViewModel::class.java),
                        null,
                        PhotoViewerViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(MainViewModel::class.java),
                        null,
                        MainViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(ScopedViewModel::class.java),
                        null,
                        ScopedViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(StorageViewModel::class.java),
                        null,
                        StorageViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(DocumentViewModel::class.java),
                        null,
                        DocumentViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(DownloadViewModel::class.java),
                        null,
                        DownloadViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(ReadOnlyViewModel::class.java),
                        null,
                        ReadOnlyViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(CategoryViewModel::class.java),
                        null,
                        CategoryViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(ArchiveViewModel::class.java),
                        null,
                        ArchivesViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(RepositoryViewModel::class.java),
                        null,
                        RepositoryViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(SourceViewModel::class.java),
                        null,
                        SourceViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(ScreenShootViewModel::class.java),
                        null,
                        ScreenShootViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(DropBoxViewModel::class.java),
                        null,
                        DropBoxViewModelDefinition(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(GoogleDriveViewModel::class.java),
                        null,
                        GoogleDriveViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(RecycleBinViewModel::class.java),
                        null,
                        RecycleBinViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(SafeFolderViewModel::class.java),
                        null,
                        SafeFolderViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(RecentViewModel::class.java),
                        null,
                        RecentViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(FavoriteViewModel::class.java),
                        null,
                        FavoriteViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(ApplicationViewModel::class.java),
                        null,
                        ApplicationViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(AudioViewModel::class.java),
                        null,
                        AudioViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(SearchViewModel::class.java),
                        null,
                        SearchViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(PathSelectionViewModel::class.java),
                        null,
                        PathSelectionViewModelDefinition(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(ForgetSafeViewModel::class.java),
                        null,
                        ForgetQuestionViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(ExploreViewModel::class.java),
                        null,
                        FtpFileExploreViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            r_2.a
        }

        16 -> {
            val module = p1 as Fi.a_2
            // PreferenceStore is Kind.Singleton, so every resolution within the Koin container
            // gets the same instance.
            val storeFactory = Di.f_2(
                Bi.a_2(
                    Ii.d_2.f,
                    Reflection.getOrCreateKotlinClass(PreferenceStore::class.java),
                    null,
                    ServiceDefinitions(3),
                    Kind.Singleton,
                    emptyList(),
                ),
            )
            module.a(storeFactory)
            // Singletons take a different path from factory entries. The definition from Di.f_2
            // goes to module.a(...), then to module.b(...) only while module.a is true, and
            // finally to Bi.c_2. Factory entries go through P2_2.g straight into Bi.c_2 and skip
            // module.a and module.b.
            if (module.a) {
                module.b(storeFactory)
            }
            Bi.c_2(module, storeFactory)
            r_2.a
        }

        17 -> {
            val module = p1 as Fi.a_2
            // FileManagerDatabase is a singleton. The DAOs registered after it are Kind.Factory,
            // so each DAO request runs its definition body again.
            val databaseFactory = Di.f_2(
                Bi.a_2(
                    Ii.d_2.f,
                    Reflection.getOrCreateKotlinClass(FileManagerDatabase::class.java),
                    null,
                    ServiceDefinitions(4),
                    Kind.Singleton,
                    emptyList(),
                ),
            )
            module.a(databaseFactory)
            if (module.a) {
                module.b(databaseFactory)
            }
            Bi.c_2(module, databaseFactory)
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(SafeFolderDao::class.java),
                        null,
                        ServiceDefinitions(5),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(FavoritesDao::class.java),
                        null,
                        KoinDefinitionDispatcher(2),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(TrashDao::class.java),
                        null,
                        KoinDefinitionDispatcher(3),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(RecentDao::class.java),
                        null,
                        KoinDefinitionDispatcher(4),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            r_2.a
        }

        18 -> {
            val module = p1 as Fi.a_2
            // CopyMoveState is a singleton, so every component that resolves it sees the same
            // state object.
            val stateFactory = Di.f_2(
                Bi.a_2(
                    Ii.d_2.f,
                    Reflection.getOrCreateKotlinClass(CopyMoveState::class.java),
                    null,
                    KoinDefinitionDispatcher(8),
                    Kind.Singleton,
                    emptyList(),
                ),
            )
            module.a(stateFactory)
            if (module.a) {
                module.b(stateFactory)
            }
            Bi.c_2(module, stateFactory)
            r_2.a
        }

        19 -> {
            val module = p1 as Fi.a_2
            // FavoriteRepository and FileRepository are Kind.Factory and are rebuilt on each
            // resolution. The three repositories after them are singletons.
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(FavoriteRepository::class.java),
                        null,
                        KoinDefinitionDispatcher(9),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(FileRepository::class.java),
                        null,
                        KoinDefinitionDispatcher(10),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            val repositoryFactory = Di.f_2(
                Bi.a_2(
                    Ii.d_2.f,
                    Reflection.getOrCreateKotlinClass(FileManagerRepository::class.java),
                    null,
                    KoinDefinitionDispatcher(11),
                    Kind.Singleton,
                    emptyList(),
                ),
            )
            module.a(repositoryFactory)
            // module.a is read once, right after the FileManagerRepository definition goes to
            // module.a(...), and that value is reused for the trash and safe-folder singletons
            // below. If a later module.a(...) call could change the flag, those two would still
            // follow the earlier value.
            val createdAtStart = module.a
            if (createdAtStart) {
                module.b(repositoryFactory)
            }
            Bi.c_2(module, repositoryFactory)
            val trashFactory = Di.f_2(
                Bi.a_2(
                    Ii.d_2.f,
                    Reflection.getOrCreateKotlinClass(TrashRepository::class.java),
                    null,
                    KoinDefinitionDispatcher(12),
                    Kind.Singleton,
                    emptyList(),
                ),
            )
            module.a(trashFactory)
            if (createdAtStart) {
                module.b(trashFactory)
            }
            Bi.c_2(module, trashFactory)
            val safeFolderFactory = Di.f_2(
                Bi.a_2(
                    Ii.d_2.f,
                    Reflection.getOrCreateKotlinClass(SafeFolderRepository::class.java),
                    null,
                    KoinDefinitionDispatcher(13),
                    Kind.Singleton,
                    emptyList(),
                ),
            )
            module.a(safeFolderFactory)
            if (createdAtStart) {
                module.b(safeFolderFactory)
            }
            Bi.c_2(module, safeFolderFactory)
            r_2.a
        }

        20 -> {
            val module = p1 as Fi.a_2
            val componentFactory = Di.f_2(
                Bi.a_2(
                    Ii.d_2.f,
                    Reflection.getOrCreateKotlinClass(SharedComponent::class.java),
                    null,
                    KoinDefinitionDispatcher(7),
                    Kind.Singleton,
                    emptyList(),
                ),
            )
            module.a(componentFactory)
            if (module.a) {
                module.b(componentFactory)
            }
            Bi.c_2(module, componentFactory)
            r_2.a
        }

        21 -> {
            val module = p1 as Fi.a_2
            // Everything in this module is Kind.Factory, so each injection of these holders and
            // use cases gets a fresh instance. State kept inside one instance is not visible
            // through another.
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(HomeCatalog::class.java),
                        null,
                        KoinDefinitionDispatcher(14),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(AppDataHolder::class.java),
                        null,
                        KoinDefinitionDispatcher(24),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(HomeViewUseCase::class.java),
                        null,
                        KoinDefinitionDispatcher(25),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(FavoriteSource::class.java),
                        null,
                        KoinDefinitionDispatcher(26),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(FavoriteQuery::class.java),
                        null,
                        KoinDefinitionDispatcher(27),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(FavoriteHolder::class.java),
                        null,
                        KoinDefinitionDispatcher(28),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(FavoriteSaver::class.java),
                        null,
                        KoinDefinitionDispatcher(29),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(FavoriteListWriter::class.java),
                        null,
                        ServiceDefinitions(0),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(RecentQueryUseCase::class.java),
                        null,
                        ServiceDefinitions(1),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(InsertRecentUseCase::class.java),
                        null,
                        ServiceDefinitions(2),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(RecentUpdateUseCase::class.java),
                        null,
                        KoinDefinitionDispatcher(15),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(RecentCleanupUseCase::class.java),
                        null,
                        KoinDefinitionDispatcher(16),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(DeleteRecentByPathUseCase::class.java),
                        null,
                        KoinDefinitionDispatcher(17),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(TrashFlowProvider::class.java),
                        null,
                        KoinDefinitionDispatcher(18),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(TrashWriter::class.java),
                        null,
                        KoinDefinitionDispatcher(19),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(TrashRepositoryHolder::class.java),
                        null,
                        KoinDefinitionDispatcher(20),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(SafeFolderListUseCase::class.java),
                        null,
                        KoinDefinitionDispatcher(21),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(InsertSafeFolderUseCase::class.java),
                        null,
                        KoinDefinitionDispatcher(22),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(SafeFolderRemoveUseCase::class.java),
                        null,
                        KoinDefinitionDispatcher(23),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            r_2.a
        }

        22 -> {
            val module = p1 as Fi.a_2
            // AppDataStore is Kind.Factory, so each resolution builds a new one. Only AppClass
            // below is shared.
            Bi.c_2(
                module,
                P2_2.g(
                    Bi.a_2(
                        Ii.d_2.f,
                        Reflection.getOrCreateKotlinClass(AppDataStore::class.java),
                        null,
                        KoinDefinitionDispatcher(5),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            val appFactory = Di.f_2(
                Bi.a_2(
                    Ii.d_2.f,
                    Reflection.getOrCreateKotlinClass(AppClass::class.java),
                    null,
                    KoinDefinitionDispatcher(6),
                    Kind.Singleton,
                    emptyList(),
                ),
            )
            module.a(appFactory)
            if (module.a) {
                module.b(appFactory)
            }
            Bi.c_2(module, appFactory)
            r_2.a
        }

        23 -> {
            // Int is non-null here, so a null p1 makes the cast throw.
            p1 as Int
            SleepTimerSheet.Companion
            r_2.a
        }

        24 -> {
            p1 as String
            CloudRename.Companion
            r_2.a
        }

        25 -> {
            // With star projections the cast checks only that p1 is a Pair. The element types are
            // not checked, so a Pair of any two values passes.
            @Suppress("unused")
            p1 as Pair<*, *>
            CompressSheet.Companion
            r_2.a
        }

        26 -> {
            // The nullable target type lets a null p1 through, while a non-null value that is not
            // a String throws.
            p1 as String?
            CompressPassSheet.Companion
            r_2.a
        }

        27 -> {
            val booleanValue = p1 as Boolean
            val editor = AppPreferences.sharedPreferences.edit()
            // The flag is stored under the key hidden_file. Renaming the key would leave values
            // saved earlier under the old key behind.
            editor.putBoolean("hidden_file", booleanValue)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background. It reports no success or failure to this caller.
            editor.apply()
            r_2.a
        }

        28 -> {
            p1 as CopyMoveType
            CopyMoveSheet.Companion
            r_2.a
        }

        else -> null == p1
    }
}
