/*
 * Packs a string join and a merge step for coroutine contexts, plus a set of dependency factory
 * bodies, behind one two-argument function that a fixed integer selects. Indices 0 and 1 treat the
 * arguments as a fold accumulator and a context element. Every later index casts the first
 * argument to a Koin scope and ignores the second. Those branches resolve their constructor
 * arguments with scope.get by class, with no qualifier and no parameters, and return one newly
 * built object. Within a branch, the first lookup that has no definition throws before the object
 * is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.context.elements

import android.app.Application
import android.content.Context
import app.data.repository.RecentRepositoryImpl
import app.data.repository.SafeFolderRepositoryImpl
import app.data.repository.TrashRepositoryImpl
import app.database2.FavoritesDao
import app.database2.RecentDao
import app.database2.SafeFolderDao
import app.database2.TrashDao
import app.favorite.FavoriteHolder
import app.favorite.FavoriteQuery
import app.favorite.FavoriteSaver
import app.favorite.FavoriteSource
import app.flow.wrap.dataStore
import app.homecat.AppDataHolder
import app.homecat.HomeCatalog
import app.transfer.CopyMoveState
import app.trash.TrashFlowProvider
import app.trash.TrashRepositoryHolder
import app.trash.TrashWriter
import androidx.datastore.core.DataStore as PreferenceSource
import androidx.datastore.preferences.core.Preferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope as Scope2
import app.domain.repository.FavoriteRepository
import app.domain.repository.FileRepository
import app.domain.repository.SafeFolderRepository
import app.domain.repository.TrashRepository
import recent.DeleteRecentByPathUseCase
import recent.FileFolderUseCase
import recent.FileListUseCase
import safefolder.DeleteSafeFolderUseCase
import safefolder.GetSafeFolderUseCase
import safefolder.InsertSafeFolderUseCase
import com.file.manager.file.organizer.file.explorer.manage.files.AppClass
import com.file.manager.file.organizer.file.explorer.manage.files.data.data_store.AppDataStore
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.FileManagerDatabase
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FavoriteRepositoryImpl as FavouriteRepositoryImpl
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository as StorageRepository
import com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.home.HomeViewUseCase
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.error.NoDefinitionFoundException

/**
 * Several two-argument functions merged into one class; [index] selects which one runs.
 * Index 0 and 1 fold coroutine contexts, the others build dependency definitions from a scope.
 */
class KoinDefinitionDispatcher(
        @JvmField val index: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Each branch starts by casting its arguments, so passing the wrong kind of value for the
     * chosen index throws ClassCastException rather than returning null.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (index) {
            0 -> {
                // Joins elements into one comma-separated string: with acc "" and element A the
                // result is "A", and with acc "A" and element B it is "A, B".
                val acc = first as String
                val element = second as CoroutineContext.Element
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            // Adds element to context and keeps any ContinuationInterceptor rightmost. Example:
            // context [Job, Dispatcher] plus element Name gives removed [Job, Dispatcher],
            // interceptor Dispatcher, left [Job], and the result is ((Job, Name), Dispatcher).
            1 -> {
                val context = first as CoroutineContext
                val element = second as CoroutineContext.Element
                var result: CoroutineContext = element
                // Removing the element's key first means an element with the same key replaces the
                // old entry instead of appearing twice.
                val removed = context.minusKey(element.key)
                // When nothing else is left, the element alone is the result.
                if (removed !== EmptyCoroutineContext) {
                    val interceptor = removed[ContinuationInterceptor]
                    // With no interceptor present, the element is simply appended to the right of
                    // what remains.
                    if (interceptor == null) {
                        result = CombinedContext(removed, element)
                    } else {
                        // make sure the interceptor is always last in the context
                        val left = removed.minusKey(ContinuationInterceptor)
                        // Only the interceptor remained, so the result is the element followed by
                        // the interceptor.
                        if (left === EmptyCoroutineContext) {
                            result = CombinedContext(result, interceptor)
                        } else {
                            // The other elements come first, then the new element, then the
                            // interceptor.
                            result = CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
                result
            }
            2 -> {
                // Branches 2 to 4 each resolve the FileManagerDatabase and return one DAO from it.
                val scope = first as Scope2
                (scope.get(FileManagerDatabase::class, null, null) as FileManagerDatabase).getFileDao()
            }
            3 -> {
                val scope = first as Scope2
                (scope.get(FileManagerDatabase::class, null, null) as FileManagerDatabase).getSafeFolderDao()
            }
            4 -> {
                val scope = first as Scope2
                (scope.get(FileManagerDatabase::class, null, null) as FileManagerDatabase).getStorageDao()
            }
            5 -> {
                val scope = first as Scope2
                // The cast to PreferenceSource<Preferences> is unchecked because the generic type
                // is erased at run time.
                AppDataStore(scope.get(PreferenceSource::class, null, null) as PreferenceSource<Preferences>)
            }
            6 -> {
                val scope = first as Scope2
                // When the Application has no definition, the lookup error becomes
                // MissingAndroidContextException. An Application that is not an AppClass then
                // fails the cast below with ClassCastException.
                val application = try {
                    scope.get(Application::class, null, null) as Application
                } catch (e: NoDefinitionFoundException) {
                    throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
                }
                (application as AppClass)
            }
            7 -> {
                val scope = first as Scope2
                (scope.get(Context::class, null, null) as Context).dataStore
            }
            8 -> {
                // Needs no scope, so neither argument is read; each call creates a new
                // CopyMoveState.
                CopyMoveState()
            }
            9 -> {
                val scope = first as Scope2
                // Branches 9, 10, 12 and 13 each wrap a single DAO in a repository implementation.
                FavouriteRepositoryImpl(scope.get(FavoritesDao::class, null, null) as FavoritesDao)
            }
            10 -> {
                val scope = first as Scope2
                RecentRepositoryImpl(scope.get(RecentDao::class, null, null) as RecentDao)
            }
            11 -> {
                val scope = first as Scope2
                // The Context comes from Koin's androidContext() rather than a direct scope
                // lookup.
                StorageRepository(scope.androidContext())
            }
            12 -> {
                val scope = first as Scope2
                TrashRepositoryImpl(scope.get(TrashDao::class, null, null) as TrashDao)
            }
            13 -> {
                val scope = first as Scope2
                SafeFolderRepositoryImpl(scope.get(SafeFolderDao::class, null, null) as SafeFolderDao)
            }
            14 -> {
                val scope = first as Scope2
                // androidContext() throws MissingAndroidContextException when the Koin application
                // was started without androidContext().
                HomeCatalog(
                        scope.get(AppDataStore::class, null, null) as AppDataStore,
                        scope.androidContext()
                )
            }
            15 -> {
                val scope = first as Scope2
                // FileRepository here is the domain interface, unlike StorageRepository, which is
                // the aliased concrete class. Branches 15 to 17 all resolve that interface.
                FileListUseCase(scope.get(FileRepository::class, null, null) as FileRepository)
            }
            16 -> {
                val scope = first as Scope2
                FileFolderUseCase(scope.get(FileRepository::class, null, null) as FileRepository)
            }
            17 -> {
                val scope = first as Scope2
                DeleteRecentByPathUseCase(scope.get(FileRepository::class, null, null) as FileRepository)
            }
            18 -> {
                val scope = first as Scope2
                // Branches 18 to 20 build three wrappers around the same TrashRepository type.
                // Whether they share one instance depends on how that definition is registered.
                TrashFlowProvider(scope.get(TrashRepository::class, null, null) as TrashRepository)
            }
            19 -> {
                val scope = first as Scope2
                TrashWriter(scope.get(TrashRepository::class, null, null) as TrashRepository)
            }
            20 -> {
                val scope = first as Scope2
                TrashRepositoryHolder(scope.get(TrashRepository::class, null, null) as TrashRepository)
            }
            21 -> {
                val scope = first as Scope2
                // Branches 21 to 23 each pass the resolved SafeFolderRepository to one safe-folder
                // use case.
                GetSafeFolderUseCase(scope.get(SafeFolderRepository::class, null, null) as SafeFolderRepository)
            }
            22 -> {
                val scope = first as Scope2
                InsertSafeFolderUseCase(scope.get(SafeFolderRepository::class, null, null) as SafeFolderRepository)
            }
            23 -> {
                val scope = first as Scope2
                DeleteSafeFolderUseCase(scope.get(SafeFolderRepository::class, null, null) as SafeFolderRepository)
            }
            24 -> {
                val scope = first as Scope2
                // Needs the AppDataStore type that branch 5 builds, and branch 14 needs it too.
                AppDataHolder(scope.get(AppDataStore::class, null, null) as AppDataStore)
            }
            25 -> {
                val scope = first as Scope2
                // The domain FileRepository and the concrete StorageRepository are looked up as
                // separate types. Both definitions must exist, or the lookup throws before the
                // Context is read.
                HomeViewUseCase(
                        scope.get(FileRepository::class, null, null) as FileRepository,
                        scope.get(AppDataStore::class, null, null) as AppDataStore,
                        scope.get(StorageRepository::class, null, null) as StorageRepository,
                        scope.androidContext(),
                )
            }
            26 -> {
                val scope = first as Scope2
                // Branches 26 to 28 and the final branch all take the same FavoriteRepository
                // type.
                FavoriteSource(scope.get(FavoriteRepository::class, null, null) as FavoriteRepository)
            }
            27 -> {
                val scope = first as Scope2
                FavoriteQuery(scope.get(FavoriteRepository::class, null, null) as FavoriteRepository)
            }
            28 -> {
                val scope = first as Scope2
                FavoriteHolder(scope.get(FavoriteRepository::class, null, null) as FavoriteRepository)
            }
            else -> {
                // Any index outside 0 to 28, including negative ones, reaches this branch and
                // builds a FavoriteSaver.
                val scope = first as Scope2
                FavoriteSaver(scope.get(FavoriteRepository::class, null, null) as FavoriteRepository)
            }
        }
    }
}
