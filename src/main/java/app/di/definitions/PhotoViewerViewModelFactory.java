/*
 * Builds a PhotoViewerViewModel when Koin resolves this definition. invoke casts its arguments to
 * the resolving Scope and the ParametersHolder, and resolves nine dependencies from the scope one
 * by one. It then passes them to the constructor positionally. The first dependency is resolved
 * through a key from P2_2.h, and the rest through unqualified class lookups.
 */
package app.di.definitions;

import app.favorite.FavoriteHolder;
import app.favorite.FavoriteSaver;
import app.favorite.FavoriteQuery;
import recent.DeleteRecentByPathUseCase;
import safefolder.InsertSafeFolderUseCase;
import app.trash.TrashWriter;
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository;
import com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.recent.InsertRecentUseCase;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerViewModel;
import com.google.android.gms.internal.measurement.P2_2;
import app.favorite.FavoriteListWriter;
import kotlin.jvm.internal.Reflection;

public final class PhotoViewerViewModelFactory implements kotlin.jvm.functions.Function2 {

    @Override
        public final Object invoke(final Object obj, final Object obj2) {
            org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope)obj;
            org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) obj2;
            // P2_2.h is called with the scope, the caller's parameters holder and two label
            // strings. Its result is passed to scope.get in the slot where the later calls pass a
            // Kotlin class.
            FileRepository viewModelHost =  (FileRepository) scope.get(P2_2.h(scope, "$this$viewModel", it, "it", FileRepository.class),null,null);

            // Each remaining lookup passes a null qualifier and null parameters, so each returns
            // the default registration for its type. A missing registration throws and stops the
            // view model from being built.
            FavoriteQuery favorites =
                (FavoriteQuery) scope.get(Reflection.getOrCreateKotlinClass(FavoriteQuery.class),null,null);
            // FavoriteHolder is resolved in addition to FavoriteQuery and FavoriteSaver, and all
            // three reach the constructor as separate arguments.
            FavoriteHolder favoriteHolder = (FavoriteHolder) scope.get(
                    Reflection.getOrCreateKotlinClass(FavoriteHolder.class), null, null);
            InsertSafeFolderUseCase useCase =
                (InsertSafeFolderUseCase) scope.get(Reflection.getOrCreateKotlinClass(InsertSafeFolderUseCase.class),null,null);
            TrashWriter trashRepository =
                (TrashWriter) scope.get(Reflection.getOrCreateKotlinClass(TrashWriter.class),null,null);
            FavoriteSaver saver =
                (FavoriteSaver) scope.get(Reflection.getOrCreateKotlinClass(FavoriteSaver.class), null, null);
            InsertRecentUseCase recentUseCase =
                (InsertRecentUseCase) scope.get(Reflection.getOrCreateKotlinClass(InsertRecentUseCase.class), null, null);
            FavoriteListWriter listWriter = (FavoriteListWriter) scope.get(Reflection.getOrCreateKotlinClass(FavoriteListWriter.class),null,null);
            DeleteRecentByPathUseCase deleteRecentByPathUseCase = (DeleteRecentByPathUseCase) scope.get(
                    Reflection.getOrCreateKotlinClass(DeleteRecentByPathUseCase.class), null, null);

            // Nine positional arguments must stay aligned with the constructor's parameter order.
            return new PhotoViewerViewModel(viewModelHost, favorites, favoriteHolder, useCase, trashRepository, saver, recentUseCase, listWriter, deleteRecentByPathUseCase);
        }
}
