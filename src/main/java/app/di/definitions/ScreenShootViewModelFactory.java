/*
 * Builds a ScreenShootViewModel for Koin. invoke casts the scope and the parameters holder,
 * resolves FileRepository through a key from P2_2.h, and then resolves five more dependencies by
 * plain class lookup. All six go to the constructor in fetch order.
 */
package app.di.definitions;

import app.favorite.FavoriteListWriter;
import app.favorite.FavoriteSaver;
import recent.DeleteRecentByPathUseCase;
import safefolder.InsertSafeFolderUseCase;
import app.trash.TrashWriter;
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot.ScreenShootViewModel;
import com.google.android.gms.internal.measurement.P2_2;
import kotlin.jvm.internal.Reflection;

public final class ScreenShootViewModelFactory implements kotlin.jvm.functions.Function2 {

    @Override
    public final Object invoke(Object obj, Object obj1) {
        org.koin.core.scope.Scope viewModel = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) obj1;
        // Only this lookup passes the parameters holder along, inside the P2_2.h call with the
        // scope and two label strings.
        FileRepository repositoryViewModel = (FileRepository) viewModel.get(P2_2.h(viewModel, "$this$viewModel", it, "it", FileRepository.class),null,null);
        // These lookups use a null qualifier and null parameters, so each returns whatever default
        // binding is registered for its type. An unregistered type makes scope.get throw and
        // aborts creation.
        InsertSafeFolderUseCase useCase = (InsertSafeFolderUseCase) viewModel.get(Reflection.getOrCreateKotlinClass(InsertSafeFolderUseCase.class),null,null);
        TrashWriter trashWrite =
           (TrashWriter) viewModel.get(Reflection.getOrCreateKotlinClass(TrashWriter.class),null,null);
        FavoriteSaver saver =
           (FavoriteSaver) viewModel.get(Reflection.getOrCreateKotlinClass(FavoriteSaver.class),null,null);
        FavoriteListWriter listWriter =
           (FavoriteListWriter) viewModel.get(Reflection.getOrCreateKotlinClass(FavoriteListWriter.class),null,null);
        DeleteRecentByPathUseCase recentByPathUseCase =
                    (DeleteRecentByPathUseCase) viewModel.get(Reflection.getOrCreateKotlinClass(DeleteRecentByPathUseCase.class), null, null);
            // Six positional arguments must stay in the constructor's parameter order.
            return new ScreenShootViewModel(repositoryViewModel, useCase, trashWrite, saver, listWriter, recentByPathUseCase);
    }

}
