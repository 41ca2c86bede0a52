package app.di.definitions;

import app.safefolder.DeleteSafeFolderUseCase;
import app.safefolder.GetSafeFolderUseCase;
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderViewModel;
import com.google.android.gms.internal.measurement.P2_2;
import kotlin.jvm.internal.Reflection;

public final class SafeFolderViewModelFactory implements Ne.c_2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Here the second argument is cast first, but both casts still happen before any
        // dependency is fetched.
        final Gi.a_2 paramsHolder = (Gi.a_2) obj2;
        Ki.a_2 scope = (Ki.a_2) obj;
        // Only the GetSafeFolderUseCase call carries the second argument; the delete use case and
        // the repository pass just a Kotlin class.
        GetSafeFolderUseCase safe =
            (GetSafeFolderUseCase) scope.a(P2_2.h(scope, "$this$viewModel", paramsHolder, "it", GetSafeFolderUseCase.class),null,null);
        DeleteSafeFolderUseCase deleteSafeFolder =
            (DeleteSafeFolderUseCase) scope.a(Reflection.getOrCreateKotlinClass(DeleteSafeFolderUseCase.class),null,null);
        FileRepository repository =
            (FileRepository) scope.a(Reflection.getOrCreateKotlinClass(FileRepository.class),null,null);
        return new SafeFolderViewModel(safe, deleteSafeFolder, repository);
    }

}
