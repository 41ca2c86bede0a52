package app.di.definitions;

import app.copymove.CopyMoveViewModel;
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository;
import com.google.android.gms.internal.measurement.P2_2;

/**
 * Each invoke builds a new CopyMoveViewModel from the FileRepository it obtains; no instance is
 * kept between calls.
 */
public final class RepositoryViewModelFactory implements Ne.c_2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Ki.a_2 scope = (Ki.a_2) obj;
        final FileRepository fileRepository = (FileRepository) scope.a(P2_2.h(scope, "$this$viewModel", (Gi.a_2) obj2, "it", FileRepository.class), null, null);
        return new CopyMoveViewModel(fileRepository);
    }
}
