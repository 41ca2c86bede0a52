/*
 * Serves as one Function1 whose integer selector, fixed at construction, decides which of 29
 * branches runs on each call, so one class stands in for many small callbacks. Selectors 7 to 12
 * read or clear Room tables through a raw SQLiteConnection and return entity lists, closing each
 * prepared statement in a finally block. Selectors 15 to 22 fill a Koin Module with bean
 * definitions, either as per-request factories or as singletons that are also indexed and, when
 * the module is createdAtStart, queued for eager creation. The remaining selectors cast their
 * argument, touch a holder, preference or companion, and return Unit or a String. An instance
 * holds no state beyond its selector, so one object can be invoked any number of times.
 */
package app.dispatch2

import androidx.room.util.getColumnIndexOrThrow
import app.ads.NativeAdHolder
import app.context.elements.KoinDefinitionDispatcher
import androidx.datastore.core.DataStore as SharedComponent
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
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.RecentEntity
import app.favorite.FavoriteHolder
import app.favorite.FavoriteListWriter
import app.favorite.FavoriteQuery
import app.favorite.FavoriteSaver
import app.favorite.FavoriteSource
import helper.ActivityHelper
import app.homecat.AppDataHolder
import app.homecat.HomeCatalog
import app.core.AppPreferences
import recent.DeleteRecentByPathUseCase
import recent.FileFolderUseCase as RecentCleanupUseCase
import recent.FileListViewState as RecentQueryUseCase
import recent.FileListUseCase as RecentUpdateUseCase
import app.domain.repository.FavoriteRepository
import app.domain.repository.FileRepository
import app.domain.repository.SafeFolderRepository
import app.domain.repository.TrashRepository
import safefolder.InsertSafeFolderUseCase
import safefolder.GetSafeFolderUseCase as SafeFolderListUseCase
import safefolder.DeleteSafeFolderUseCase as SafeFolderRemoveUseCase
import app.prefs.PreferenceStore
import app.transfer.CopyMoveState
import app.trash.TrashFlowProvider
import app.trash.TrashRepositoryHolder
import app.trash.TrashWriter
import ui.viewmodel.CopyMoveViewModel as ReadOnlyViewModel
import storage.CopyMoveViewModel as RepositoryViewModel
import app.ui.adapter.MoreViewModel as ScopedViewModel
import app.personalize.PersonalizeViewModel as SourceViewModel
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
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository as FileManagerRepository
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
import kotlin.Unit
import org.koin.ext.getFullName

/**
 * Shared callback whose behaviour is picked by [selector]: Koin module bodies,
 * database queries and small UI callbacks.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class DefinitionDispatcher(val selector: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts p1 to the type it expects, so an argument of the wrong type throws
     * ClassCastException rather than being ignored. Selectors outside 0 to 28 reach the else
     * branch, which returns a Boolean instead of Unit: true when p1 is null and false otherwise.
     * For example, selector 40 with "x" yields false.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        // Selector 0 sets ActivityHelper.isActive to false for true and false alike, because the
        // Boolean's value is never read. A null argument throws NullPointerException, since the
        // cast targets a non-null type.
        0 -> {
            p1 as Boolean
            ActivityHelper.isActive = false
            Unit
        }

        // Returns the String that Koin's getFullName extension produces for the given KClass.
        // Passing a java.lang.Class instead of a KClass, or null, fails the cast.
        1 -> {
            val type = p1 as kotlin.reflect.KClass<*>
            type.getFullName()
        }

        // The only value that passes a cast to Void? is null, because Void has no instances. Any
        // other argument throws ClassCastException, and null yields Unit.
        2 -> {
            @Suppress("unused")
            p1 as Void?
            Unit
        }

        // Any non-null String, empty or not, returns Unit. Null throws NullPointerException at the
        // cast.
        3 -> {
            p1 as String
            Unit
        }

        // Only a non-null Boolean passes. Its value does not change the outcome, which is Unit
        // once MessagingService's companion has been referenced.
        4 -> {
            p1 as Boolean
            MessagingService.Companion
            Unit
        }

        // Stores the ad in the static NativeAdHolder.nativeAd slot and replaces any earlier
        // reference. After two calls with different ads, only the later ad is reachable through
        // the holder.
        5 -> {
            val nativeAd = p1 as NativeAd
            NativeAdHolder.nativeAd = nativeAd
            Unit
        }

        // Returns the constant's declared identifier through name, which an enum cannot override.
        // Renaming a HomeCatTypes constant therefore changes the String that callers receive.
        6 -> {
            val homeCatType = p1 as HomeCatTypes
            homeCatType.name
        }

        // Reads only the path column of favourite_tbl into a new list. The query has no ORDER BY,
        // so SQLite decides the row order. An empty table yields an empty list, not null.
        7 -> {
            val conn = p1 as androidx.sqlite.SQLiteConnection
            FavoritesDaoImpl.Companion
            // The statement must be released on every path, so the loop sits inside try and
            // close() inside finally. If prepare itself throws, no statement exists yet and the
            // finally block is never entered.
            val stmt = conn.prepare("SELECT path FROM favourite_tbl")
            val result = ArrayList<String>()
            try {
                // step() returns true while a row is available and false once the result is used
                // up. A table holding three favourites gives three passes and three paths.
                while (stmt.step()) {
                    result += stmt.getText(0)
                }
            } finally {
                stmt.close()
            }
            // Each call builds and returns a fresh ArrayList, so callers may modify it without
            // affecting later calls.
            result
        }

        // Maps every favourite_tbl row to a FavouriteEntity. Like selector 7, it has no ORDER BY,
        // so callers that need a stable order must sort the list themselves.
        8 -> {
            val conn = p1 as androidx.sqlite.SQLiteConnection
            FavoritesDaoImpl.Companion
            val stmt = conn.prepare("SELECT * FROM favourite_tbl")
            val result = ArrayList<FavouriteEntity>()
            try {
                // Column positions are resolved once, before the loop, and reused for every row.
                // getColumnIndexOrThrow fails if a named column is missing from SELECT *, for
                // example after a schema rename. The finally block still closes the statement in
                // that case.
                val cId = getColumnIndexOrThrow(stmt, "id")
                val cTitle = getColumnIndexOrThrow(stmt, "title")
                val cPath = getColumnIndexOrThrow(stmt, "path")
                val cDate = getColumnIndexOrThrow(stmt, "date")
                val cSize = getColumnIndexOrThrow(stmt, "size")
                val cFileType = getColumnIndexOrThrow(stmt, "fileType")
                val cFolderName = getColumnIndexOrThrow(stmt, "folderName")
                while (stmt.step()) {
                    // id, date and size are read as 64-bit integers and the other four columns as
                    // text. They are passed to FavouriteEntity by parameter name, so their order
                    // here does not have to match the table's column order.
                    val tmpId = stmt.getLong(cId)
                    val tmpTitle = stmt.getText(cTitle)
                    val tmpPath = stmt.getText(cPath)
                    val tmpDate = stmt.getLong(cDate)
                    val tmpSize = stmt.getLong(cSize)
                    val tmpFileType = stmt.getText(cFileType)
                    val tmpFolderName = stmt.getText(cFolderName)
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
            // An empty table leaves the loop without a pass and returns an empty list.
            result
        }

        // Returns every tbl_recent row as a RecentEntity, most recent first. Rows with recentTime
        // 300, 100 and 200 come back as 300, 200, 100. Rows that share a recentTime have no
        // guaranteed order among themselves.
        9 -> {
            val conn = p1 as androidx.sqlite.SQLiteConnection
            RecentDao2.Companion
            val stmt = conn.prepare("SELECT * FROM tbl_recent ORDER BY recentTime DESC")
            val result = ArrayList<RecentEntity>()
            try {
                // As in selector 8, each value is fetched by the index of its column name, so the
                // column order that SELECT * produces does not matter.
                val cId = getColumnIndexOrThrow(stmt, "id")
                val cName = getColumnIndexOrThrow(stmt, "name")
                val cPath = getColumnIndexOrThrow(stmt, "path")
                val cSize = getColumnIndexOrThrow(stmt, "size")
                val cDate = getColumnIndexOrThrow(stmt, "date")
                val cType = getColumnIndexOrThrow(stmt, "type")
                val cRecentTime = getColumnIndexOrThrow(stmt, "recentTime")
                while (stmt.step()) {
                    // recentTime, date and size are read as Long, so a millisecond timestamp such
                    // as 1700000000000 fits without narrowing. Only text columns go through
                    // getText.
                    val tmpId = stmt.getLong(cId)
                    val tmpName = stmt.getText(cName)
                    val tmpPath = stmt.getText(cPath)
                    val tmpSize = stmt.getLong(cSize)
                    val tmpDate = stmt.getLong(cDate)
                    val tmpType = stmt.getText(cType)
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
            // The result keeps the SQL ordering, so its first element is always the row with the
            // largest recentTime.
            result
        }

        // Lists safe_folder_data rows with the highest id first. With ids 1, 2 and 3 stored, the
        // list comes back as 3, 2, 1.
        10 -> {
            val conn = p1 as androidx.sqlite.SQLiteConnection
            SafeFolderDao2.Companion
            val stmt = conn.prepare("SELECT * FROM safe_folder_data ORDER BY id DESC")
            val result = ArrayList<SafeFolderEntity>()
            try {
                val cId = getColumnIndexOrThrow(stmt, "id")
                // The database column full_path is carried into the entity's oldPath field, while
                // newPath keeps its name. Renaming either column requires changing the string here
                // as well as the table.
                val cFullPath = getColumnIndexOrThrow(stmt, "full_path")
                val cNewPath = getColumnIndexOrThrow(stmt, "newPath")
                val cType = getColumnIndexOrThrow(stmt, "type")
                while (stmt.step()) {
                    // The stored id is read as a Long and narrowed with toInt(), which keeps only
                    // the low 32 bits. 42 stays 42, while 2147483648 would become -2147483648.
                    val tmpId = stmt.getLong(cId).toInt()
                    val tmpFullPath = stmt.getText(cFullPath)
                    val tmpNewPath = stmt.getText(cNewPath)
                    val tmpType = stmt.getText(cType)
                    result += SafeFolderEntity(
                        id = tmpId,
                        oldPath = tmpFullPath,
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
            val conn = p1 as androidx.sqlite.SQLiteConnection
            SafeFolderDao2.Companion
            // There is no WHERE clause, so every row in safe_folder_data is deleted. The result of
            // stmt.step() is discarded, and the branch returns Unit whether or not any row existed.
            val stmt = conn.prepare("DELETE FROM safe_folder_data")
            // A DELETE yields no result rows, so one step() carries it to completion. Closing in
            // finally releases the statement even if the delete throws.
            try {
                stmt.step()
            } finally {
                stmt.close()
            }
            Unit
        }

        // Reads trash_data with the same layout and ordering as selector 10, highest id first. It
        // maps full_path to oldPath and narrows each id to Int in the same way.
        12 -> {
            val conn = p1 as androidx.sqlite.SQLiteConnection
            TrashDao2.Companion
            val stmt = conn.prepare("SELECT * FROM trash_data ORDER BY id DESC")
            val result = ArrayList<TrashEntity>()
            try {
                val cId = getColumnIndexOrThrow(stmt, "id")
                val cFullPath = getColumnIndexOrThrow(stmt, "full_path")
                val cNewPath = getColumnIndexOrThrow(stmt, "newPath")
                val cType = getColumnIndexOrThrow(stmt, "type")
                while (stmt.step()) {
                    // The same 32-bit narrowing applies here, so ids up to 2147483647 survive
                    // unchanged.
                    val tmpId = stmt.getLong(cId).toInt()
                    val tmpFullPath = stmt.getText(cFullPath)
                    val tmpNewPath = stmt.getText(cNewPath)
                    val tmpType = stmt.getText(cType)
                    result += TrashEntity(
                        id = tmpId,
                        oldPath = tmpFullPath,
                        newPath = tmpNewPath,
                        type = tmpType,
                    )
                }
            } finally {
                stmt.close()
            }
            // The result is empty, not null, when the trash table has no rows.
            result
        }

        // Accepts a non-null ActionType. Other types, or null, throw before AlbumMenu's companion
        // is referenced. Every ActionType constant gives Unit.
        13 -> {
            p1 as ActionType
            AlbumMenu.Companion
            Unit
        }

        // Any Float, such as 1.0f or 5.0f, leads to the same markRated() call, because the number
        // itself is not passed on. Null throws at the cast.
        14 -> {
            p1 as Float
            AppPreferences.markRated()
            Unit
        }

        // Adds 24 ViewModel definitions to the module, each of Kind.Factory, so Koin builds a new
        // instance on every resolution instead of caching one. Each BeanDefinition takes the root
        // scope qualifier, the ViewModel's KClass as primary type, no named qualifier, a factory
        // object as its definition, and no secondary types. Each is handed, together with the
        // module, to P2_2.g, and the result is wrapped in a KoinDefinition.
        15 -> {
            val module = p1 as org.koin.core.module.Module
            // Koin keys a definition by its class, its qualifier and its scope, so each ViewModel
            // class appears only once in this branch. Two entries for the same class would collide
            // on one key.
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(PhotoViewerViewModel::class.java),
                        null,
                        PhotoViewerViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            // MainViewModel follows the same pattern. A new ViewModel is added by copying one
            // block and changing only the KClass and the factory object.
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(MainViewModel::class.java),
                        null,
                        MainViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            // ScopedViewModel is an import alias, so the class registered here is
            // app.ui.adapter.MoreViewModel, and requests must name that type.
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(ScopedViewModel::class.java),
                        null,
                        ScopedViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(StorageViewModel::class.java),
                        null,
                        StorageViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(DocumentViewModel::class.java),
                        null,
                        DocumentViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(DownloadViewModel::class.java),
                        null,
                        DownloadViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            // ReadOnlyViewModel aliases ui.viewmodel.CopyMoveViewModel. That is a different class
            // from storage.CopyMoveViewModel, which is registered below under the
            // RepositoryViewModel alias. The two share a simple name but receive separate keys.
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(ReadOnlyViewModel::class.java),
                        null,
                        ReadOnlyViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(CategoryViewModel::class.java),
                        null,
                        CategoryViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(ArchiveViewModel::class.java),
                        null,
                        ArchivesViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            // RepositoryViewModel resolves to storage.CopyMoveViewModel, built by
            // RepositoryViewModelFactory.
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(RepositoryViewModel::class.java),
                        null,
                        RepositoryViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            // SourceViewModel is the alias for app.personalize.PersonalizeViewModel.
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(SourceViewModel::class.java),
                        null,
                        SourceViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(ScreenShootViewModel::class.java),
                        null,
                        ScreenShootViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            // DropBoxViewModel and, further down, PathSelectionViewModel take definition objects
            // whose class names end in Definition rather than Factory. Both still fill the same
            // definition slot of BeanDefinition.
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(DropBoxViewModel::class.java),
                        null,
                        DropBoxViewModelDefinition(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(GoogleDriveViewModel::class.java),
                        null,
                        GoogleDriveViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(RecycleBinViewModel::class.java),
                        null,
                        RecycleBinViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(SafeFolderViewModel::class.java),
                        null,
                        SafeFolderViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(RecentViewModel::class.java),
                        null,
                        RecentViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(FavoriteViewModel::class.java),
                        null,
                        FavoriteViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(ApplicationViewModel::class.java),
                        null,
                        ApplicationViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(AudioViewModel::class.java),
                        null,
                        AudioViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(SearchViewModel::class.java),
                        null,
                        SearchViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(PathSelectionViewModel::class.java),
                        null,
                        PathSelectionViewModelDefinition(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            // The registered type, ForgetSafeViewModel, differs in name from its definition
            // object, ForgetQuestionViewModelFactory. Likewise, ExploreViewModel below pairs with
            // FtpFileExploreViewModelFactory. A search by factory name will therefore not find the
            // ViewModel name.
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(ForgetSafeViewModel::class.java),
                        null,
                        ForgetQuestionViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(ExploreViewModel::class.java),
                        null,
                        FtpFileExploreViewModelFactory(),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            // The entries are added in order, so an exception while building one of them stops
            // every later entry from being added. The branch returns Unit once all 24 are in
            // place.
            Unit
        }

        // Registers PreferenceStore as a singleton. Koin creates it at most once per container and
        // returns that instance to every later request.
        16 -> {
            val module = p1 as org.koin.core.module.Module
            // Singletons do not go through P2_2.g but are wired directly. The definition is
            // wrapped in a SingleInstanceFactory, indexed under its primary type and, only when
            // the module was declared createdAtStart, marked for eager creation.
            val storeFactory = org.koin.core.instance.SingleInstanceFactory(
                org.koin.core.definition.BeanDefinition(
                    org.koin.core.qualifier._q("_root_"),
                    Reflection.getOrCreateKotlinClass(PreferenceStore::class.java),
                    null,
                    ServiceDefinitions(3),
                    Kind.Singleton,
                    emptyList(),
                ),
            )
            // indexPrimaryType stores the factory under the key for PreferenceStore, with no
            // qualifier, in the root scope. Without this call, nothing in the module maps that
            // type to the factory.
            module.indexPrimaryType(storeFactory)
            // _createdAtStart is the module's own flag, read here past a suppressed visibility
            // check. When it is true, the singleton joins the module's eager set and is built as
            // the container starts. Otherwise it is built on first request.
            if (@Suppress("INVISIBLE_REFERENCE") module._createdAtStart) {
                module.prepareForCreationAtStart(storeFactory)
            }
            org.koin.core.definition.KoinDefinition(module, storeFactory)
            Unit
        }

        // Registers the database as one shared singleton, then four DAO definitions as factories.
        // Each DAO request reruns its definition, while the database instance stays the same.
        17 -> {
            val module = p1 as org.koin.core.module.Module
            val databaseFactory = org.koin.core.instance.SingleInstanceFactory(
                org.koin.core.definition.BeanDefinition(
                    org.koin.core.qualifier._q("_root_"),
                    Reflection.getOrCreateKotlinClass(FileManagerDatabase::class.java),
                    null,
                    ServiceDefinitions(4),
                    Kind.Singleton,
                    emptyList(),
                ),
            )
            // The database factory is indexed and optionally marked eager exactly as in selector
            // 16, so the same createdAtStart rule applies to it.
            module.indexPrimaryType(databaseFactory)
            if (@Suppress("INVISIBLE_REFERENCE") module._createdAtStart) {
                module.prepareForCreationAtStart(databaseFactory)
            }
            org.koin.core.definition.KoinDefinition(module, databaseFactory)
            // SafeFolderDao, FavoritesDao and RecentDao take KoinDefinitionDispatcher instances
            // with selectors 3, 2 and 4, while TrashDao takes ServiceDefinitions(5). Changing how
            // a DAO is built means finding the matching selector in those classes, not in this
            // one.
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(SafeFolderDao::class.java),
                        null,
                        KoinDefinitionDispatcher(3),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(FavoritesDao::class.java),
                        null,
                        KoinDefinitionDispatcher(2),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(TrashDao::class.java),
                        null,
                        ServiceDefinitions(5),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(RecentDao::class.java),
                        null,
                        KoinDefinitionDispatcher(4),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Unit
        }

        // CopyMoveState is a singleton, so every component that resolves it receives the same
        // object once it exists.
        18 -> {
            val module = p1 as org.koin.core.module.Module
            val stateFactory = org.koin.core.instance.SingleInstanceFactory(
                org.koin.core.definition.BeanDefinition(
                    org.koin.core.qualifier._q("_root_"),
                    Reflection.getOrCreateKotlinClass(CopyMoveState::class.java),
                    null,
                    KoinDefinitionDispatcher(8),
                    Kind.Singleton,
                    emptyList(),
                ),
            )
            // As in selectors 16 and 17, the factory is indexed by its primary type and queued for
            // eager creation only when the module's flag is set.
            module.indexPrimaryType(stateFactory)
            if (@Suppress("INVISIBLE_REFERENCE") module._createdAtStart) {
                module.prepareForCreationAtStart(stateFactory)
            }
            org.koin.core.definition.KoinDefinition(module, stateFactory)
            Unit
        }

        // FavoriteRepository and FileRepository are factories that are rebuilt on each request.
        // FileManagerRepository, TrashRepository and SafeFolderRepository are singletons.
        19 -> {
            val module = p1 as org.koin.core.module.Module
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(FavoriteRepository::class.java),
                        null,
                        KoinDefinitionDispatcher(9),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            // This FileRepository comes from app.domain.repository, and its definition is
            // KoinDefinitionDispatcher(10).
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(FileRepository::class.java),
                        null,
                        KoinDefinitionDispatcher(10),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            // FileManagerRepository aliases the data.repository FileRepository class. It is a
            // different type from the app.domain.repository FileRepository above, so both keys
            // coexist without colliding.
            val repositoryFactory = org.koin.core.instance.SingleInstanceFactory(
                org.koin.core.definition.BeanDefinition(
                    org.koin.core.qualifier._q("_root_"),
                    Reflection.getOrCreateKotlinClass(FileManagerRepository::class.java),
                    null,
                    KoinDefinitionDispatcher(11),
                    Kind.Singleton,
                    emptyList(),
                ),
            )
            module.indexPrimaryType(repositoryFactory)
            // The createdAtStart flag is read once and reused for all three singletons in this
            // branch, so they share the same eager or lazy treatment.
            val createdAtStart = @Suppress("INVISIBLE_REFERENCE") module._createdAtStart
            if (createdAtStart) {
                module.prepareForCreationAtStart(repositoryFactory)
            }
            org.koin.core.definition.KoinDefinition(module, repositoryFactory)
            // TrashRepository and SafeFolderRepository repeat the same three steps: wrap in
            // SingleInstanceFactory, index, then mark eager if needed.
            val trashFactory = org.koin.core.instance.SingleInstanceFactory(
                org.koin.core.definition.BeanDefinition(
                    org.koin.core.qualifier._q("_root_"),
                    Reflection.getOrCreateKotlinClass(TrashRepository::class.java),
                    null,
                    KoinDefinitionDispatcher(12),
                    Kind.Singleton,
                    emptyList(),
                ),
            )
            module.indexPrimaryType(trashFactory)
            if (createdAtStart) {
                module.prepareForCreationAtStart(trashFactory)
            }
            org.koin.core.definition.KoinDefinition(module, trashFactory)
            val safeFolderFactory = org.koin.core.instance.SingleInstanceFactory(
                org.koin.core.definition.BeanDefinition(
                    org.koin.core.qualifier._q("_root_"),
                    Reflection.getOrCreateKotlinClass(SafeFolderRepository::class.java),
                    null,
                    KoinDefinitionDispatcher(13),
                    Kind.Singleton,
                    emptyList(),
                ),
            )
            module.indexPrimaryType(safeFolderFactory)
            if (createdAtStart) {
                module.prepareForCreationAtStart(safeFolderFactory)
            }
            org.koin.core.definition.KoinDefinition(module, safeFolderFactory)
            Unit
        }

        // SharedComponent is an alias for androidx.datastore.core.DataStore. The key uses the
        // erased DataStore class, so all DataStore requests without a qualifier get this one
        // singleton, whatever type argument the caller names.
        20 -> {
            val module = p1 as org.koin.core.module.Module
            val componentFactory = org.koin.core.instance.SingleInstanceFactory(
                org.koin.core.definition.BeanDefinition(
                    org.koin.core.qualifier._q("_root_"),
                    Reflection.getOrCreateKotlinClass(SharedComponent::class.java),
                    null,
                    KoinDefinitionDispatcher(7),
                    Kind.Singleton,
                    emptyList(),
                ),
            )
            // Indexing and the eager check follow the same order as in the other singleton
            // branches.
            module.indexPrimaryType(componentFactory)
            if (@Suppress("INVISIBLE_REFERENCE") module._createdAtStart) {
                module.prepareForCreationAtStart(componentFactory)
            }
            org.koin.core.definition.KoinDefinition(module, componentFactory)
            Unit
        }

        // Adds 19 domain-level definitions, all of Kind.Factory, so none of these objects is
        // cached between requests.
        21 -> {
            val module = p1 as org.koin.core.module.Module
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(HomeCatalog::class.java),
                        null,
                        KoinDefinitionDispatcher(14),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(AppDataHolder::class.java),
                        null,
                        KoinDefinitionDispatcher(24),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(HomeViewUseCase::class.java),
                        null,
                        KoinDefinitionDispatcher(25),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(FavoriteSource::class.java),
                        null,
                        KoinDefinitionDispatcher(26),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(FavoriteQuery::class.java),
                        null,
                        KoinDefinitionDispatcher(27),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(FavoriteHolder::class.java),
                        null,
                        KoinDefinitionDispatcher(28),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(FavoriteSaver::class.java),
                        null,
                        KoinDefinitionDispatcher(29),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            // FavoriteListWriter, RecentQueryUseCase and InsertRecentUseCase take
            // ServiceDefinitions objects with selectors 0, 1 and 2. The other entries in this
            // branch take KoinDefinitionDispatcher instances with selectors 14 through 29.
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(FavoriteListWriter::class.java),
                        null,
                        ServiceDefinitions(0),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            // RecentQueryUseCase, RecentUpdateUseCase and RecentCleanupUseCase alias
            // recent.FileListViewState, recent.FileListUseCase and recent.FileFolderUseCase. The
            // KClass registered is the real class, not the alias name.
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(RecentQueryUseCase::class.java),
                        null,
                        ServiceDefinitions(1),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(InsertRecentUseCase::class.java),
                        null,
                        ServiceDefinitions(2),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(RecentUpdateUseCase::class.java),
                        null,
                        KoinDefinitionDispatcher(15),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(RecentCleanupUseCase::class.java),
                        null,
                        KoinDefinitionDispatcher(16),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(DeleteRecentByPathUseCase::class.java),
                        null,
                        KoinDefinitionDispatcher(17),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            // TrashFlowProvider, TrashWriter and TrashRepositoryHolder use consecutive selectors
            // 18, 19 and 20 on KoinDefinitionDispatcher.
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(TrashFlowProvider::class.java),
                        null,
                        KoinDefinitionDispatcher(18),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(TrashWriter::class.java),
                        null,
                        KoinDefinitionDispatcher(19),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(TrashRepositoryHolder::class.java),
                        null,
                        KoinDefinitionDispatcher(20),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            // SafeFolderListUseCase and, below, SafeFolderRemoveUseCase alias
            // safefolder.GetSafeFolderUseCase and safefolder.DeleteSafeFolderUseCase.
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(SafeFolderListUseCase::class.java),
                        null,
                        KoinDefinitionDispatcher(21),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(InsertSafeFolderUseCase::class.java),
                        null,
                        KoinDefinitionDispatcher(22),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(SafeFolderRemoveUseCase::class.java),
                        null,
                        KoinDefinitionDispatcher(23),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            Unit
        }

        // Registers AppDataStore as a factory and AppClass as a singleton. A new AppDataStore is
        // therefore built on each request, while every request for AppClass after the first gets
        // the instance from the first.
        22 -> {
            val module = p1 as org.koin.core.module.Module
            org.koin.core.definition.KoinDefinition(
                module,
                P2_2.g(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.qualifier._q("_root_"),
                        Reflection.getOrCreateKotlinClass(AppDataStore::class.java),
                        null,
                        KoinDefinitionDispatcher(5),
                        Kind.Factory,
                        emptyList(),
                    ),
                    module,
                ),
            )
            val appFactory = org.koin.core.instance.SingleInstanceFactory(
                org.koin.core.definition.BeanDefinition(
                    org.koin.core.qualifier._q("_root_"),
                    Reflection.getOrCreateKotlinClass(AppClass::class.java),
                    null,
                    KoinDefinitionDispatcher(6),
                    Kind.Singleton,
                    emptyList(),
                ),
            )
            // The AppClass singleton is indexed and, when the module is createdAtStart, built
            // eagerly. That follows the same rule as every other singleton in this class.
            module.indexPrimaryType(appFactory)
            if (@Suppress("INVISIBLE_REFERENCE") module._createdAtStart) {
                module.prepareForCreationAtStart(appFactory)
            }
            org.koin.core.definition.KoinDefinition(module, appFactory)
            Unit
        }

        // Accepts a non-null Int, such as 15 or 0, and returns Unit for either. Null, or a Long
        // such as 15L, fails the cast, because a boxed Long is not an Integer.
        23 -> {
            p1 as Int
            SleepTimerSheet.Companion
            Unit
        }

        // A non-null String of any length, including an empty one, is accepted and Unit is
        // returned.
        24 -> {
            p1 as String
            CloudRename.Companion
            Unit
        }

        // The cast checks only that p1 is a Pair, because the component types are erased. Pair(1,
        // 2) and Pair("a", null) both pass.
        25 -> {
            @Suppress("unused")
            p1 as Pair<*, *>
            CompressSheet.Companion
            Unit
        }

        // This is the only UI branch whose cast admits null. Both null and any String reach
        // CompressPassSheet's companion and return Unit.
        26 -> {
            p1 as String?
            CompressPassSheet.Companion
            Unit
        }

        // Writes the Boolean under the key hidden_file in AppPreferences.preferences, overwriting
        // any earlier value. True and false are both stored, and null throws at the cast before
        // the editor is opened.
        27 -> {
            val booleanValue = p1 as Boolean
            val editor = AppPreferences.preferences.edit()
            editor.putBoolean("hidden_file", booleanValue)
            // With SharedPreferences, apply() changes the in-memory value at once and writes to
            // disk in the background without reporting success, unlike commit().
            editor.apply()
            Unit
        }

        // Any CopyMoveType constant passes and yields Unit. Null throws NullPointerException at
        // the cast.
        28 -> {
            p1 as CopyMoveType
            CopyMoveSheet.Companion
            Unit
        }

        else -> null == p1
    }
}
