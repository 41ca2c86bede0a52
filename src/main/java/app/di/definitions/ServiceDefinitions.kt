/*
 * Builds one of several app services for Koin, with the constructor field kind choosing which
 * object each invoke returns. Several kinds resolve their dependencies from the same scope, so
 * those must be registered too. Kinds 0 to 2 need a repository, and kind 5 needs a
 * FileManagerDatabase, which kind 4 builds. Kind 9 needs the ConnectionDao from kind 6, which in
 * turn needs the FTP client database built by the else branch.
 */
package app.di.definitions

import androidx.room.Room
import repository.ConnectionRepository
import app.favorite.FavoriteListWriter
import recent.FileListViewState
import app.prefs.PreferenceStore
import app.domain.repository.FavoriteRepository
import app.domain.repository.FileRepository
import org.koin.android.ext.koin.androidContext
import com.melvalio.example.ftp_client.core.helper.SortingFilter
import com.melvalio.example.ftp_client.data.local.FTPClientDatabase
import com.melvalio.example.ftp_client.data.local.dao.ConnectionDao
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.FileManagerDatabase
import com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.recent.InsertRecentUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceDefinitions(val kind: Int) :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // kind is matched on every call, and any value outside 0 to 9 falls through to building
        // the FTP client database.
        return when (kind) {
            0 -> {
                val r: FavoriteRepository = scope.get(FavoriteRepository::class, null, null)
                FavoriteListWriter(r)
            }
            1 -> {
                val r: FileRepository = scope.get(FileRepository::class, null, null)
                FileListViewState(r)
            }
            2 -> {
                val r: FileRepository = scope.get(FileRepository::class, null, null)
                InsertRecentUseCase(r)
            }
            // Mode 0 is Context.MODE_PRIVATE, so only this app can read the preferences file.
            3 -> PreferenceStore(
                scope.androidContext().getSharedPreferences(
                    "dropbox_preferences",
                    0
                )
            )
            // When the schema version changes and no migration exists, Room drops and recreates
            // the tables, discarding stored data.
            4 -> Room.databaseBuilder(
                scope.androidContext(),
                FileManagerDatabase::class.java,
                "fileManager"
            ).fallbackToDestructiveMigration()
                .build()
            5 -> scope.get<FileManagerDatabase>(FileManagerDatabase::class, null, null).getTrashDao()
            6 -> scope.get<FTPClientDatabase>(FTPClientDatabase::class, null, null).connectionDao()
            // A new scope bound to the main thread is created on every call rather than shared.
            7 -> CoroutineScope(Dispatchers.Main)
            8 -> SortingFilter()
            9 -> {
                val dao: ConnectionDao = scope.get(ConnectionDao::class, null, null)
                ConnectionRepository(dao)
            }
            else ->
                Room.databaseBuilder(
                    scope.androidContext(),
                    FTPClientDatabase::class.java,
                    "ftp_client"
                ).fallbackToDestructiveMigration()
                    .build()
        }
    }
}
