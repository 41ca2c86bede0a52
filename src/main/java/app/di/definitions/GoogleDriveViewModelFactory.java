package app.di.definitions;

import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveViewModel;
import com.google.android.gms.internal.measurement.P2_2;

public final class GoogleDriveViewModelFactory implements Ne.c_2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast without checks, so other types throw ClassCastException before
        // any dependency is fetched.
        Ki.a_2 scope = (Ki.a_2) obj;
        final FileRepository fileRepository = (FileRepository) scope.a(P2_2.h(scope, "$this$viewModel", (Gi.a_2) obj2, "it", FileRepository.class), null, null);
        return new GoogleDriveViewModel(fileRepository);
    }
}
