/*
 * Builds an ApplicationViewModel for a Koin view-model definition. invoke receives the resolving
 * scope and the caller's parameters, fetches seven collaborators from that scope one after
 * another, and passes them to the constructor in its parameter order. Each lookup after the first
 * passes a null qualifier and null parameters, so it resolves the default binding registered for
 * that type.
 */
package app.di.definitions;

import app.favorite.FavoriteSaver;
import recent.DeleteRecentByPathUseCase;
import safefolder.InsertSafeFolderUseCase;
import app.trash.TrashWriter;
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository;
import com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.recent.InsertRecentUseCase;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.application.ApplicationViewModel;
import com.google.android.gms.internal.measurement.P2_2;
import app.favorite.FavoriteListWriter;
import kotlin.jvm.internal.Reflection;

public final class ApplicationViewModelFactory implements kotlin.jvm.functions.Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast without a check. Koin supplies a Scope and a ParametersHolder
        // here, and anything else fails with ClassCastException before any lookup runs.
        org.koin.core.scope.Scope scope2 = (org.koin.core.scope.Scope)obj;
        org.koin.core.parameter.ParametersHolder paramsHolder = (org.koin.core.parameter.ParametersHolder)obj2;
        // Only this lookup involves the parameters holder. Its key is the result of P2_2.h, called
        // with the scope, the holder and two label strings, and that result sits where the later
        // lookups pass a Kotlin class.
        FileRepository repository =
            (FileRepository)scope2.get(P2_2.h(scope2, "$this$viewModel", paramsHolder, "it", FileRepository.class),null,null);
        TrashWriter write =
            (TrashWriter) scope2.get(Reflection.getOrCreateKotlinClass(TrashWriter.class),null,null);
        FavoriteSaver saver =
            (FavoriteSaver) scope2.get(Reflection.getOrCreateKotlinClass(FavoriteSaver.class),null,null);
        InsertRecentUseCase recentUseCase =
            (InsertRecentUseCase) scope2.get(Reflection.getOrCreateKotlinClass(InsertRecentUseCase.class),null,null);
        InsertSafeFolderUseCase folderUseCase =
            (InsertSafeFolderUseCase) scope2.get(Reflection.getOrCreateKotlinClass(InsertSafeFolderUseCase.class),null,null);
        FavoriteListWriter listWriter =
            (FavoriteListWriter) scope2.get(Reflection.getOrCreateKotlinClass(FavoriteListWriter.class),null,null);
        DeleteRecentByPathUseCase deleteRecentByPathUseCase =
            (DeleteRecentByPathUseCase) scope2.get(Reflection.getOrCreateKotlinClass(DeleteRecentByPathUseCase.class),null,null);
        // If any lookup above throws, the view model is never constructed.
        return new ApplicationViewModel(repository, write, saver, recentUseCase, folderUseCase, listWriter, deleteRecentByPathUseCase);
    }

}
