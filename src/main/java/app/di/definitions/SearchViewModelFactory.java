/*
 * Supplies a SearchViewModel to Koin. invoke casts its arguments to the resolving Scope and the
 * ParametersHolder, resolves FileRepository through a key from P2_2.h, and then resolves six more
 * collaborators by unqualified class lookup. It passes all seven to the constructor in the order
 * fetched.
 */
package app.di.definitions;

import app.favorite.FavoriteSaver;
import app.favorite.FavoriteListWriter;
import recent.DeleteRecentByPathUseCase;
import safefolder.InsertSafeFolderUseCase;
import app.trash.TrashWriter;
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository;
import com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.recent.InsertRecentUseCase;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchViewModel;
import com.google.android.gms.internal.measurement.P2_2;
import kotlin.jvm.internal.Reflection;

public final class SearchViewModelFactory implements kotlin.jvm.functions.Function2 {

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope)obj;
        org.koin.core.parameter.ParametersHolder params = (org.koin.core.parameter.ParametersHolder)obj2;
        // P2_2.h is given the scope, the caller's parameters holder and two label strings. Its
        // result stands where the later calls pass a Kotlin class.
        FileRepository viewMode =  (FileRepository) scope.get(P2_2.h(scope, "$this$viewModel", params, "it", FileRepository.class),null,null);

        // From here on, each scope.get uses a null qualifier and null parameters, so it yields the
        // default binding for that type. Whether that is shared or fresh depends on its
        // registration.
        TrashWriter trashWrite =
            (TrashWriter) scope.get(Reflection.getOrCreateKotlinClass(TrashWriter.class),null,null);
        FavoriteSaver saver =
            (FavoriteSaver) scope.get(Reflection.getOrCreateKotlinClass(FavoriteSaver.class),null,null);
        InsertRecentUseCase recentUseCase =
            (InsertRecentUseCase) scope.get(Reflection.getOrCreateKotlinClass(InsertRecentUseCase.class),null,null);
        InsertSafeFolderUseCase folderUseCase =
            (InsertSafeFolderUseCase) scope.get(Reflection.getOrCreateKotlinClass(InsertSafeFolderUseCase.class),null,null);
        FavoriteListWriter listWriter =
            (FavoriteListWriter) scope.get(Reflection.getOrCreateKotlinClass(FavoriteListWriter.class),null,null);
        DeleteRecentByPathUseCase deleteRecentByPathUseCase =
            (DeleteRecentByPathUseCase) scope.get(Reflection.getOrCreateKotlinClass(DeleteRecentByPathUseCase.class),null,null);
        // The fetch order need not match the constructor, but these arguments must. They are
        // passed positionally in the constructor's declared order.
        return new SearchViewModel(viewMode, trashWrite, saver, recentUseCase, folderUseCase, listWriter, deleteRecentByPathUseCase);
    }

}
