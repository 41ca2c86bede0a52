/*
 * Koin definition for SafeFolderViewModel. invoke resolves GetSafeFolderUseCase through a key from
 * P2_2.h, then DeleteSafeFolderUseCase and FileRepository by unqualified class lookup. It passes
 * the three to the constructor in that order.
 */
package app.di.definitions;

import safefolder.DeleteSafeFolderUseCase;
import safefolder.GetSafeFolderUseCase;
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderViewModel;
import com.google.android.gms.internal.measurement.P2_2;
import kotlin.jvm.internal.Reflection;

public final class SafeFolderViewModelFactory implements kotlin.jvm.functions.Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The parameters holder is cast before the scope. Neither cast has side effects, so the
        // order only decides which ClassCastException appears first for bad input.
        final org.koin.core.parameter.ParametersHolder paramsHolder = (org.koin.core.parameter.ParametersHolder) obj2;
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        GetSafeFolderUseCase safe =
            (GetSafeFolderUseCase) scope.get(P2_2.h(scope, "$this$viewModel", paramsHolder, "it", GetSafeFolderUseCase.class),null,null);
        // A null qualifier and null parameters select the default binding for each type.
        DeleteSafeFolderUseCase deleteSafeFolder =
            (DeleteSafeFolderUseCase) scope.get(Reflection.getOrCreateKotlinClass(DeleteSafeFolderUseCase.class),null,null);
        FileRepository repository =
            (FileRepository) scope.get(Reflection.getOrCreateKotlinClass(FileRepository.class),null,null);
        // The constructor takes these positionally, so argument order must follow its declaration.
        return new SafeFolderViewModel(safe, deleteSafeFolder, repository);
    }

}
