/*
 * Creates a StorageViewModel from seven dependencies resolved in the receiving Koin Scope. Unlike
 * the archive, category, document and download factories, it requests no FavoriteQuery.
 */
package app.di.definitions;

import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository;
import com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.recent.InsertRecentUseCase;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageViewModel;
import com.google.android.gms.internal.measurement.P2_2;

import app.favorite.FavoriteListWriter;
import app.favorite.FavoriteSaver;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import recent.DeleteRecentByPathUseCase;
import safefolder.InsertSafeFolderUseCase;
import app.trash.TrashWriter;

import kotlin.jvm.internal.Reflection;

/**
 * Works as a Koin definition lambda: invoke gets the scope as receiver and the parameters holder
 * as its second argument.
 */
public final class StorageViewModelFactory implements Function2 {
    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        // The order here is its own: TrashWriter, FavoriteSaver and InsertRecentUseCase come
        // before InsertSafeFolderUseCase. Since every type differs, a reordering that does not
        // match the constructor will not compile. The FileRepository key comes from P2_2.h, and
        // the other lookups use no qualifier and no parameters.
        return new StorageViewModel((FileRepository) scope.get(P2_2.h(scope, "$this$viewModel", (ParametersHolder) params, "it", FileRepository.class), null, null), (TrashWriter) scope.get(Reflection.getOrCreateKotlinClass(TrashWriter.class), null, null), (FavoriteSaver) scope.get(Reflection.getOrCreateKotlinClass(FavoriteSaver.class), null, null), (InsertRecentUseCase) scope.get(Reflection.getOrCreateKotlinClass(InsertRecentUseCase.class), null, null), (InsertSafeFolderUseCase) scope.get(Reflection.getOrCreateKotlinClass(InsertSafeFolderUseCase.class), null, null), (FavoriteListWriter) scope.get(Reflection.getOrCreateKotlinClass(FavoriteListWriter.class), null, null), (DeleteRecentByPathUseCase) scope.get(Reflection.getOrCreateKotlinClass(DeleteRecentByPathUseCase.class), null, null));
    }
}
