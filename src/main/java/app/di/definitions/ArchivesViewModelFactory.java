/*
 * Builds an ArchiveViewModel for Koin. The invoke method receives the resolving Scope and the
 * call's ParametersHolder, pulls seven dependencies out of that scope, and passes them
 * positionally to the view-model constructor.
 */
package app.di.definitions;

import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives.ArchiveViewModel;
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
 * Implements Function2 so that one instance can act as a Koin definition lambda taking the scope
 * and the parameters.
 */
public final class ArchivesViewModelFactory implements Function2 {
    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        // Only the FileRepository lookup goes through P2_2.h, together with the scope and the
        // parameters. The other six lookups are plain type lookups with no qualifier and no
        // parameters, and Koin throws if a requested type has no definition.
        return new ArchiveViewModel((FileRepository) scope.get(P2_2.h(scope, "$this$viewModel", (ParametersHolder) params, "it", FileRepository.class), null, null), (FavoriteQuery) scope.get(Reflection.getOrCreateKotlinClass(FavoriteQuery.class), null, null), (InsertSafeFolderUseCase) scope.get(Reflection.getOrCreateKotlinClass(InsertSafeFolderUseCase.class), null, null), (TrashWriter) scope.get(Reflection.getOrCreateKotlinClass(TrashWriter.class), null, null), (FavoriteSaver) scope.get(Reflection.getOrCreateKotlinClass(FavoriteSaver.class), null, null), (FavoriteListWriter) scope.get(Reflection.getOrCreateKotlinClass(FavoriteListWriter.class), null, null), (DeleteRecentByPathUseCase) scope.get(Reflection.getOrCreateKotlinClass(DeleteRecentByPathUseCase.class), null, null));
    }
}
