/*
 * Provides a CopyMoveViewModel to Koin. invoke resolves one FileRepository from the scope, keyed
 * by the result of P2_2.h called with the scope, the cast parameters holder and two label strings.
 */
package app.di.definitions;

import storage.CopyMoveViewModel;
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository;
import com.google.android.gms.internal.measurement.P2_2;

public final class RepositoryViewModelFactory implements kotlin.jvm.functions.Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        final FileRepository fileRepository = (FileRepository) scope.get(P2_2.h(scope, "$this$viewModel", (org.koin.core.parameter.ParametersHolder) obj2, "it", FileRepository.class), null, null);
        return new CopyMoveViewModel(fileRepository);
    }
}
