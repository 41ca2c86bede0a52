/*
 * Registers the app's dependency graph as four Koin modules. Every definition lambda hands its
 * Scope and ParametersHolder to a shared definition class and casts what comes back to the
 * declared type. A type mismatch therefore surfaces as a ClassCastException the first time that
 * type is requested, not when Koin starts. appModule pulls in ftpClientModule, repoModule holds
 * the Room databases and repositories, and viewModelModule holds the screen view models. Koin
 * resolves each definition only when it is requested, so one module's definitions may depend on
 * types from another as long as both are loaded.
 */
package com.file.manager.file.organizer.file.explorer.manage.files

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.context.elements.KoinDefinitionDispatcher
import app.database2.FavoritesDao
import app.database2.RecentDao
import app.database2.SafeFolderDao
import app.database2.TrashDao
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
import app.domain.repository.FavoriteRepository
import app.domain.repository.FileRepository
import app.domain.repository.SafeFolderRepository
import app.domain.repository.TrashRepository
import app.favorite.FavoriteHolder
import app.favorite.FavoriteListWriter
import app.favorite.FavoriteQuery
import app.favorite.FavoriteSaver
import app.favorite.FavoriteSource
import app.homecat.AppDataHolder
import app.homecat.HomeCatalog
import app.personalize.PersonalizeViewModel
import app.prefs.PreferenceStore
import app.transfer.CopyMoveState
import app.trash.TrashFlowProvider
import app.trash.TrashRepositoryHolder
import app.trash.TrashWriter
import app.ui.adapter.MoreViewModel
import app.ui.listeners2.FileExploreViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.data.data_store.AppDataStore
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.FileManagerDatabase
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
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.forget_question.ForgetSafeViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore.ExploreViewModel
import com.melvalio.example.ftp_client.core.helper.SortingFilter
import com.melvalio.example.ftp_client.data.local.FTPClientDatabase
import com.melvalio.example.ftp_client.data.local.dao.ConnectionDao
import com.melvalio.example.ftp_client.ui.fragment.add_connection.AddConnectionViewModel
import com.melvalio.example.ftp_client.ui.fragment.connections.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import recent.DeleteRecentByPathUseCase
import recent.FileFolderUseCase
import recent.FileListUseCase
import recent.FileListViewState
import repository.ConnectionRepository
import safefolder.DeleteSafeFolderUseCase
import safefolder.GetSafeFolderUseCase
import safefolder.InsertSafeFolderUseCase
import viewmodel.AddConnectionViewModelDefinition
import viewmodel.ClientViewModelDefinition
import viewmodel.ConnectionsViewModelDefinition

/**
 * The Koin modules AppClass starts. Every definition builds its object through the definition
 * classes of app/di and app/context/elements: singletons for the databases, stores and shared
 * state, factories for DAOs, use cases and view models.
 */

/**
 * The FTP/FTPS/SFTP client: its database, DAO and repository, the shared scope and sorter, and
 * its view models.
 */
val ftpClientModule = module {
    // single keeps one FTPClientDatabase per Koin application; Room advises against several open
    // instances of one database because each carries its own connection pool and invalidation
    // tracker.
    single<FTPClientDatabase> { ServiceDefinitions(10).invoke(this, it) as FTPClientDatabase }
    // factory builds a new object on every get. The number passed to the definition class selects
    // what it builds; ServiceDefinitions uses 0 to 10 and KoinDefinitionDispatcher 2 to 29, each
    // number once.
    factory<ConnectionDao> { ServiceDefinitions(6).invoke(this, it) as ConnectionDao }
    factory<ConnectionRepository> { ServiceDefinitions(9).invoke(this, it) as ConnectionRepository }
    // Every class that asks for an unqualified CoroutineScope receives this same object, so
    // cancelling it stops the work launched by all of them.
    single<CoroutineScope> { ServiceDefinitions(7).invoke(this, it) as CoroutineScope }
    // One SortingFilter serves every injector, so any state it keeps is common to all the screens
    // that use it.
    single<SortingFilter> { ServiceDefinitions(8).invoke(this, it) as SortingFilter }
    // viewModel definitions go through the Android ViewModel store, so an activity or fragment
    // gets the same instance back until its store is cleared, while every other owner gets its
    // own.
    viewModel<AddConnectionViewModel> { AddConnectionViewModelDefinition().invoke(this, it) as AddConnectionViewModel }
    viewModel<ConnectionViewModel> { ConnectionsViewModelDefinition().invoke(this, it) as ConnectionViewModel }
    // Koin keys definitions by class, so this FileExploreViewModel and the ExploreViewModel in
    // viewModelModule are separate registrations.
    viewModel<FileExploreViewModel> { ClientViewModelDefinition().invoke(this, it) as FileExploreViewModel }
}

/**
 * Application-wide state, the preference stores and the use cases; it brings the FTP client's
 * definitions along.
 */
val appModule = module {
    // includes makes every ftpClientModule definition available wherever appModule is loaded, so
    // the FTP types need no separate listing at startup.
    includes(ftpClientModule)
    single<PreferenceStore> { ServiceDefinitions(3).invoke(this, it) as PreferenceStore }
    // CopyMoveState is a single: every requester receives the one object, which is how separate
    // screens can see the same copy or move state.
    single<CopyMoveState> { KoinDefinitionDispatcher(8).invoke(this, it) as CopyMoveState }
    // DataStore allows only one active instance per file in a process, and a second one on the
    // same file throws when it is used. That is why this definition is a single rather than a
    // factory.
    single<DataStore<Preferences>> { KoinDefinitionDispatcher(7).invoke(this, it) as DataStore<Preferences> }
    // Unlike the DataStore above, AppDataStore is built anew on each get, so two holders of
    // AppDataStore have distinct objects.
    factory<AppDataStore> { KoinDefinitionDispatcher(5).invoke(this, it) as AppDataStore }
    // Registered as a single, so every get returns the AppClass object the dispatcher produced the
    // first time.
    single<AppClass> { KoinDefinitionDispatcher(6).invoke(this, it) as AppClass }

    // The home, favourite, recent, trash and safe-folder types below are factories, so no two
    // injection sites share an instance.
    factory<HomeCatalog> { KoinDefinitionDispatcher(14).invoke(this, it) as HomeCatalog }
    factory<AppDataHolder> { KoinDefinitionDispatcher(24).invoke(this, it) as AppDataHolder }
    factory<HomeViewUseCase> { KoinDefinitionDispatcher(25).invoke(this, it) as HomeViewUseCase }
    factory<FavoriteSource> { KoinDefinitionDispatcher(26).invoke(this, it) as FavoriteSource }
    factory<FavoriteQuery> { KoinDefinitionDispatcher(27).invoke(this, it) as FavoriteQuery }
    factory<FavoriteHolder> { KoinDefinitionDispatcher(28).invoke(this, it) as FavoriteHolder }
    factory<FavoriteSaver> { KoinDefinitionDispatcher(29).invoke(this, it) as FavoriteSaver }
    // Line order inside a module does not affect resolution, and each type is registered only
    // once, so no definition here overrides another.
    factory<FavoriteListWriter> { ServiceDefinitions(0).invoke(this, it) as FavoriteListWriter }
    factory<FileListViewState> { ServiceDefinitions(1).invoke(this, it) as FileListViewState }
    factory<InsertRecentUseCase> { ServiceDefinitions(2).invoke(this, it) as InsertRecentUseCase }
    factory<FileListUseCase> { KoinDefinitionDispatcher(15).invoke(this, it) as FileListUseCase }
    factory<FileFolderUseCase> { KoinDefinitionDispatcher(16).invoke(this, it) as FileFolderUseCase }
    factory<DeleteRecentByPathUseCase> { KoinDefinitionDispatcher(17).invoke(this, it) as DeleteRecentByPathUseCase }
    factory<TrashFlowProvider> { KoinDefinitionDispatcher(18).invoke(this, it) as TrashFlowProvider }
    factory<TrashWriter> { KoinDefinitionDispatcher(19).invoke(this, it) as TrashWriter }
    factory<TrashRepositoryHolder> { KoinDefinitionDispatcher(20).invoke(this, it) as TrashRepositoryHolder }
    factory<GetSafeFolderUseCase> { KoinDefinitionDispatcher(21).invoke(this, it) as GetSafeFolderUseCase }
    factory<InsertSafeFolderUseCase> { KoinDefinitionDispatcher(22).invoke(this, it) as InsertSafeFolderUseCase }
    factory<DeleteSafeFolderUseCase> { KoinDefinitionDispatcher(23).invoke(this, it) as DeleteSafeFolderUseCase }
}

/**
 * The two Room databases, their DAOs and the repositories over them.
 */
val repoModule = module {
    // FileManagerDatabase is kept as one instance for the same reason as the FTP client database;
    // each DAO factory below runs again on every request.
    single<FileManagerDatabase> { ServiceDefinitions(4).invoke(this, it) as FileManagerDatabase }
    factory<FavoritesDao> { KoinDefinitionDispatcher(2).invoke(this, it) as FavoritesDao }
    factory<SafeFolderDao> { KoinDefinitionDispatcher(3).invoke(this, it) as SafeFolderDao }
    factory<RecentDao> { KoinDefinitionDispatcher(4).invoke(this, it) as RecentDao }
    factory<TrashDao> { ServiceDefinitions(5).invoke(this, it) as TrashDao }

    // FavoriteRepository and the domain FileRepository are factories, whereas the data-layer
    // FileRepository and the trash and safe-folder repositories are singles; only the singles are
    // shared between injectors.
    factory<FavoriteRepository> { KoinDefinitionDispatcher(9).invoke(this, it) as FavoriteRepository }
    factory<FileRepository> { KoinDefinitionDispatcher(10).invoke(this, it) as FileRepository }
    // Two FileRepository classes exist, and the imported name is
    // app.domain.repository.FileRepository. The data-layer one is therefore written out in full,
    // and Koin keeps the two apart because it keys by class.
    single<com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository> {
        KoinDefinitionDispatcher(11).invoke(this, it) as com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
    }
    single<TrashRepository> { KoinDefinitionDispatcher(12).invoke(this, it) as TrashRepository }
    single<SafeFolderRepository> { KoinDefinitionDispatcher(13).invoke(this, it) as SafeFolderRepository }
}

/**
 * The view models, each built anew on every request.
 */
val viewModelModule = module {
    // Each cast must match what its definition class returns; a wrong pairing fails only when that
    // view model is first requested.
    viewModel<PhotoViewerViewModel> { PhotoViewerViewModelFactory().invoke(this, it) as PhotoViewerViewModel }
    viewModel<MainViewModel> { MainViewModelFactory().invoke(this, it) as MainViewModel }
    // The factory names do not always mirror the view model they build: ScopedViewModelFactory
    // yields MoreViewModel, and SourceViewModelFactory yields PersonalizeViewModel.
    viewModel<MoreViewModel> { ScopedViewModelFactory().invoke(this, it) as MoreViewModel }
    viewModel<StorageViewModel> { StorageViewModelFactory().invoke(this, it) as StorageViewModel }
    viewModel<DocumentViewModel> { DocumentViewModelFactory().invoke(this, it) as DocumentViewModel }
    viewModel<DownloadViewModel> { DownloadViewModelFactory().invoke(this, it) as DownloadViewModel }
    // Two classes are both named CopyMoveViewModel, one in ui.viewmodel and one in storage. They
    // are written with their packages and registered as distinct types.
    viewModel<ui.viewmodel.CopyMoveViewModel> { ReadOnlyViewModelFactory().invoke(this, it) as ui.viewmodel.CopyMoveViewModel }
    viewModel<CategoryViewModel> { CategoryViewModelFactory().invoke(this, it) as CategoryViewModel }
    viewModel<ArchiveViewModel> { ArchivesViewModelFactory().invoke(this, it) as ArchiveViewModel }
    viewModel<storage.CopyMoveViewModel> { RepositoryViewModelFactory().invoke(this, it) as storage.CopyMoveViewModel }
    viewModel<PersonalizeViewModel> { SourceViewModelFactory().invoke(this, it) as PersonalizeViewModel }
    viewModel<ScreenShootViewModel> { ScreenShootViewModelFactory().invoke(this, it) as ScreenShootViewModel }
    viewModel<DropBoxViewModel> { DropBoxViewModelDefinition().invoke(this, it) as DropBoxViewModel }
    viewModel<GoogleDriveViewModel> { GoogleDriveViewModelFactory().invoke(this, it) as GoogleDriveViewModel }
    viewModel<RecycleBinViewModel> { RecycleBinViewModelFactory().invoke(this, it) as RecycleBinViewModel }
    viewModel<SafeFolderViewModel> { SafeFolderViewModelFactory().invoke(this, it) as SafeFolderViewModel }
    viewModel<RecentViewModel> { RecentViewModelFactory().invoke(this, it) as RecentViewModel }
    viewModel<FavoriteViewModel> { FavoriteViewModelFactory().invoke(this, it) as FavoriteViewModel }
    viewModel<ApplicationViewModel> { ApplicationViewModelFactory().invoke(this, it) as ApplicationViewModel }
    viewModel<AudioViewModel> { AudioViewModelFactory().invoke(this, it) as AudioViewModel }
    viewModel<SearchViewModel> { SearchViewModelFactory().invoke(this, it) as SearchViewModel }
    viewModel<PathSelectionViewModel> { PathSelectionViewModelDefinition().invoke(this, it) as PathSelectionViewModel }
    viewModel<ForgetSafeViewModel> { ForgetQuestionViewModelFactory().invoke(this, it) as ForgetSafeViewModel }
    // This ExploreViewModel is a different class from the FTP client's FileExploreViewModel
    // registered in ftpClientModule.
    viewModel<ExploreViewModel> { FtpFileExploreViewModelFactory().invoke(this, it) as ExploreViewModel }
}
