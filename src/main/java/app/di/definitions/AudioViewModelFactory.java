/*
 * Constructs an AudioViewModel when Koin resolves this definition. invoke casts its two arguments
 * to the resolving Scope and the ParametersHolder, and pulls eight dependencies from that scope in
 * a fixed order. It then hands them to the constructor positionally.
 */
package app.di.definitions;

import app.favorite.FavoriteQuery;
import app.favorite.FavoriteSaver;
import recent.DeleteRecentByPathUseCase;
import safefolder.InsertSafeFolderUseCase;
import app.trash.TrashWriter;
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository;
import com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.recent.InsertRecentUseCase;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.AudioViewModel;
import com.google.android.gms.internal.measurement.P2_2;
import app.favorite.FavoriteListWriter;
import kotlin.jvm.internal.Reflection;

public final class AudioViewModelFactory implements kotlin.jvm.functions.Function2 {

    @Override
    public final Object invoke(final Object obj, final Object obj2) {

        org.koin.core.scope.Scope viewModel = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) obj2;
        // The first lookup's key comes from P2_2.h, which alone receives the scope, the caller's
        // parameters holder and two label strings. The resolved object becomes the first
        // constructor argument.
        FileRepository viewModelHost =  (FileRepository) viewModel.get(P2_2.h(viewModel, "$this$viewModel", it, "it", FileRepository.class),null,null);

        // From here on, each lookup uses a null qualifier and null parameters, so each returns the
        // default binding for its type. Whether that is a shared instance or a new one depends on
        // how the type was registered.
        FavoriteQuery appDao = (FavoriteQuery) viewModel.get(Reflection.getOrCreateKotlinClass(FavoriteQuery.class), null, null);
        InsertSafeFolderUseCase vh = (InsertSafeFolderUseCase) viewModel.get(Reflection.getOrCreateKotlinClass(InsertSafeFolderUseCase.class), null, null);
        TrashWriter trashWrite = (TrashWriter) viewModel.get(Reflection.getOrCreateKotlinClass(TrashWriter.class), null, null);
        FavoriteSaver saver = (FavoriteSaver) viewModel.get(Reflection.getOrCreateKotlinClass(FavoriteSaver.class), null, null);
        InsertRecentUseCase recentUseCase = (InsertRecentUseCase) viewModel.get(Reflection.getOrCreateKotlinClass(InsertRecentUseCase.class), null, null);
        FavoriteListWriter listWriter = (FavoriteListWriter) viewModel.get(Reflection.getOrCreateKotlinClass(FavoriteListWriter.class),null,null);
        DeleteRecentByPathUseCase deleteRecentByPathUseCase = (DeleteRecentByPathUseCase) viewModel.get(
            Reflection.getOrCreateKotlinClass(DeleteRecentByPathUseCase.class), null, null);
        // Argument order must follow the constructor's parameter order. A lookup that throws
        // earlier aborts creation before this line.
        return new AudioViewModel(viewModelHost, appDao, vh, trashWrite, saver, recentUseCase, listWriter, deleteRecentByPathUseCase);
    }

}
