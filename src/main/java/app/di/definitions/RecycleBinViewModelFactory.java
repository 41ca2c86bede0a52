/*
 * Creates a RecycleBinViewModel for Koin. invoke resolves a TrashFlowProvider through a key
 * produced by P2_2.h from the scope, the parameters holder and two label strings. It then resolves
 * TrashRepositoryHolder and FileRepository by plain class lookup and passes the three to the
 * constructor.
 */
package app.di.definitions;

import app.trash.TrashFlowProvider;
import app.trash.TrashRepositoryHolder;
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin.RecycleBinViewModel;
import com.google.android.gms.internal.measurement.P2_2;
import kotlin.jvm.internal.Reflection;

public final class RecycleBinViewModelFactory implements kotlin.jvm.functions.Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2){
        org.koin.core.scope.Scope scope2 = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.ParametersHolder paramsHolder = (org.koin.core.parameter.ParametersHolder) obj2;
        TrashFlowProvider trashSource =
            (TrashFlowProvider) scope2.get(P2_2.h(scope2, "$this$viewModel", paramsHolder, "it", TrashFlowProvider.class),null,null);
        // Plain lookups pass a null qualifier and null parameters, returning the default
        // registered instance for each type.
        TrashRepositoryHolder trash =
            (TrashRepositoryHolder) scope2.get(Reflection.getOrCreateKotlinClass(TrashRepositoryHolder.class),null,null);
        FileRepository repository =
            (FileRepository) scope2.get(Reflection.getOrCreateKotlinClass(FileRepository.class),null,null);
        return new RecycleBinViewModel(trashSource, trash, repository);
    }
}
