/*
 * Produces a GoogleDriveViewModel for Koin. invoke resolves one FileRepository from the scope,
 * using a key built by P2_2.h from the scope, the cast parameters holder and two label strings,
 * and passes it to the constructor.
 */
package app.di.definitions;

import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveViewModel;
import com.google.android.gms.internal.measurement.P2_2;

public final class GoogleDriveViewModelFactory implements kotlin.jvm.functions.Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        final FileRepository fileRepository = (FileRepository) scope.get(P2_2.h(scope, "$this$viewModel", (org.koin.core.parameter.ParametersHolder) obj2, "it", FileRepository.class), null, null);
        return new GoogleDriveViewModel(fileRepository);
    }
}
