/*
 * Wires a DocumentViewModel: the Koin Scope passed as receiver supplies eight collaborators, which
 * go to the constructor in a fixed order.
 */
package app.di.definitions;

import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository;
import com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.recent.InsertRecentUseCase;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document.DocumentViewModel;
import com.google.android.gms.internal.measurement.P2_2;

import app.favorite.FavoriteListWriter;
import app.favorite.FavoriteQuery;
import app.favorite.FavoriteSaver;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import recent.DeleteRecentByPathUseCase;
import safefolder.InsertSafeFolderUseCase;
import app.trash.TrashWriter;

import kotlin.jvm.internal.Reflection;

/**
 * Serves as a Koin definition lambda of scope and parameters, returning the new view model as an
 * Object.
 */
public final class DocumentViewModelFactory implements Function2 {
    @Override
    public final Object invoke(Object receiver, Object params) {
        // Casting fails with ClassCastException if anything but a Scope arrives as the receiver.
        Scope scope = (Scope) receiver;
        // The FileRepository key is built by P2_2.h from the scope, the parameters and the class.
        // FavoriteSaver precedes InsertRecentUseCase here, matching this constructor's parameter
        // order. A missing definition for any of the eight types makes Koin throw, and then no
        // view model is returned.
        return new DocumentViewModel((FileRepository) scope.get(P2_2.h(scope, "$this$viewModel", (ParametersHolder) params, "it", FileRepository.class), null, null), (FavoriteQuery) scope.get(Reflection.getOrCreateKotlinClass(FavoriteQuery.class), null, null), (InsertSafeFolderUseCase) scope.get(Reflection.getOrCreateKotlinClass(InsertSafeFolderUseCase.class), null, null), (TrashWriter) scope.get(Reflection.getOrCreateKotlinClass(TrashWriter.class), null, null), (FavoriteSaver) scope.get(Reflection.getOrCreateKotlinClass(FavoriteSaver.class), null, null), (InsertRecentUseCase) scope.get(Reflection.getOrCreateKotlinClass(InsertRecentUseCase.class), null, null), (FavoriteListWriter) scope.get(Reflection.getOrCreateKotlinClass(FavoriteListWriter.class), null, null), (DeleteRecentByPathUseCase) scope.get(Reflection.getOrCreateKotlinClass(DeleteRecentByPathUseCase.class), null, null));
    }
}
