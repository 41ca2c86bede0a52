/*
 * Wires a RecentViewModel for Koin. invoke casts the scope and the parameters holder, resolves a
 * FileListViewState through a key from P2_2.h, and then resolves seven more dependencies by
 * unqualified class lookup. It passes all eight to the constructor in the order fetched.
 */
package app.di.definitions;

import app.favorite.FavoriteQuery;
import app.favorite.FavoriteSaver;
import recent.DeleteRecentByPathUseCase;
import recent.FileListViewState;
import safefolder.InsertSafeFolderUseCase;
import app.trash.TrashWriter;
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recent.RecentViewModel;
import com.google.android.gms.internal.measurement.P2_2;
import app.favorite.FavoriteListWriter;
import kotlin.jvm.internal.Reflection;

public final class RecentViewModelFactory implements kotlin.jvm.functions.Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.ParametersHolder params = (org.koin.core.parameter.ParametersHolder) obj2;
        // Only this lookup consumes the parameters holder. P2_2.h receives the scope, the holder
        // and two label strings, and its result keys the scope.get call.
        FileListViewState viewState =
            (FileListViewState) scope.get(P2_2.h(scope, "$this$viewModel", params, "it", FileListViewState.class),null,null);
        // From here on, a null qualifier and null parameters mean each call yields the default
        // binding for its type. Whether that binding is shared or created anew depends on its
        // registration.
        FileRepository repository =
            (FileRepository) scope.get(Reflection.getOrCreateKotlinClass(FileRepository.class),null,null);
        FavoriteQuery query =
            (FavoriteQuery) scope.get(Reflection.getOrCreateKotlinClass(FavoriteQuery.class),null,null);
        InsertSafeFolderUseCase safeFolder =
            (InsertSafeFolderUseCase) scope.get(Reflection.getOrCreateKotlinClass(InsertSafeFolderUseCase.class),null,null);
        TrashWriter write =
            (TrashWriter) scope.get(Reflection.getOrCreateKotlinClass(TrashWriter.class),null,null);
        FavoriteSaver saver =
            (FavoriteSaver) scope.get(Reflection.getOrCreateKotlinClass(FavoriteSaver.class),null,null);
        FavoriteListWriter writer =
            (FavoriteListWriter) scope.get(Reflection.getOrCreateKotlinClass(FavoriteListWriter.class),null,null);
        DeleteRecentByPathUseCase deleteRecentByPathUseCase =
            (DeleteRecentByPathUseCase) scope.get(Reflection.getOrCreateKotlinClass(DeleteRecentByPathUseCase.class),null,null);
        // Arguments are positional, so this order must match the constructor's declared parameter
        // order.
        return new RecentViewModel(viewState, repository, query, safeFolder, write, saver, writer, deleteRecentByPathUseCase);
    }
}
