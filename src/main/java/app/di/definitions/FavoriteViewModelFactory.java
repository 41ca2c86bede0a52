/*
 * Supplies a FavoriteViewModel to Koin. invoke takes the resolving scope and a parameters holder,
 * resolves nine collaborators from the scope and passes them to the constructor in the same order
 * they were fetched. Only the first lookup, for FavoriteSource, involves the parameters holder.
 * The other eight ask for the default, unqualified binding of their type.
 */
package app.di.definitions;

import app.favorite.FavoriteQuery;
import app.favorite.FavoriteSaver;
import app.favorite.FavoriteSource;
import recent.DeleteRecentByPathUseCase;
import safefolder.InsertSafeFolderUseCase;
import app.trash.TrashWriter;
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository;
import com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.recent.InsertRecentUseCase;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.favorite.FavoriteViewModel;
import com.google.android.gms.internal.measurement.P2_2;
import app.favorite.FavoriteListWriter;
import kotlin.jvm.internal.Reflection;

public final class FavoriteViewModelFactory implements kotlin.jvm.functions.Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope2 = (org.koin.core.scope.Scope) obj;
        // The holder is cast eagerly even though only the helper call below reads it. A wrong
        // argument type therefore fails here, before any lookup.
        org.koin.core.parameter.ParametersHolder holder = (org.koin.core.parameter.ParametersHolder) obj2;
        FavoriteSource source =
            (FavoriteSource) scope2.get(P2_2.h(scope2, "$this$viewModel", holder, "it", FavoriteSource.class),null,null);
        FileRepository repo =
            (FileRepository) scope2.get(Reflection.getOrCreateKotlinClass(FileRepository.class),null,null);
        FavoriteQuery query =
            (FavoriteQuery) scope2.get(Reflection.getOrCreateKotlinClass(FavoriteQuery.class),null,null);
        InsertSafeFolderUseCase folder =
            (InsertSafeFolderUseCase) scope2.get(Reflection.getOrCreateKotlinClass(InsertSafeFolderUseCase.class),null,null);
        TrashWriter write =
            (TrashWriter) scope2.get(Reflection.getOrCreateKotlinClass(TrashWriter.class),null,null);
        FavoriteSaver saver =
            (FavoriteSaver) scope2.get(Reflection.getOrCreateKotlinClass(FavoriteSaver.class),null,null);
        InsertRecentUseCase recentUseCase =
            (InsertRecentUseCase) scope2.get(Reflection.getOrCreateKotlinClass(InsertRecentUseCase.class),null,null);
        FavoriteListWriter listWriter =
            (FavoriteListWriter) scope2.get(Reflection.getOrCreateKotlinClass(FavoriteListWriter.class),null,null);
        DeleteRecentByPathUseCase deleteRecentByPathUseCase =
            (DeleteRecentByPathUseCase) scope2.get(Reflection.getOrCreateKotlinClass(DeleteRecentByPathUseCase.class),null,null);
        // Nine positional arguments must stay in the constructor's parameter order.
        return new FavoriteViewModel(source, repo, query, folder, write, saver, recentUseCase, listWriter, deleteRecentByPathUseCase);
    }
}
