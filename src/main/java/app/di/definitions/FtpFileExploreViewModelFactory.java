/*
 * Koin definition for the FTP ExploreViewModel. invoke casts the scope and the parameters holder,
 * and resolves a SortingFilter through a P2_2.h-derived key. It then resolves
 * ConnectionRepository, FavoriteListWriter and DeleteRecentByPathUseCase by plain class lookups
 * and passes all four to the constructor in that order.
 */
package app.di.definitions;

import app.favorite.FavoriteListWriter;
import repository.ConnectionRepository;
import recent.DeleteRecentByPathUseCase;
import com.melvalio.example.ftp_client.core.helper.SortingFilter;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore.ExploreViewModel;
import com.google.android.gms.internal.measurement.P2_2;
import kotlin.jvm.internal.Reflection;

public final class FtpFileExploreViewModelFactory implements kotlin.jvm.functions.Function2 {

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        org.koin.core.scope.Scope viewModel = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) obj2;
        SortingFilter filterHelper =  (SortingFilter) viewModel.get(P2_2.h(viewModel, "$this$viewModel", it, "it", SortingFilter.class),null,null);

        // Class lookups with null qualifier and null parameters return whatever default binding is
        // registered for each type. A missing registration makes scope.get throw.
        ConnectionRepository repository =
        (ConnectionRepository) viewModel.get(Reflection.getOrCreateKotlinClass(ConnectionRepository.class),null,null);
        FavoriteListWriter listWriter = (FavoriteListWriter) viewModel.get(Reflection.getOrCreateKotlinClass(FavoriteListWriter.class),null,null);
        DeleteRecentByPathUseCase deleteRecentByPathUseCase = (DeleteRecentByPathUseCase) viewModel.get(Reflection.getOrCreateKotlinClass(DeleteRecentByPathUseCase.class),null,null);
        // The constructor receives the dependencies positionally, so reordering these arguments
        // means matching the constructor's declaration.
        return new ExploreViewModel(filterHelper, repository, listWriter, deleteRecentByPathUseCase);
    }

}
