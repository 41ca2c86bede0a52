/*
 * Creates a MainViewModel for Koin. invoke resolves HomeViewUseCase through a key from P2_2.h and
 * FileRepository through a plain class lookup, and passes both to the constructor.
 */
package app.di.definitions;

import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository;
import com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.home.HomeViewUseCase;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainViewModel;
import com.google.android.gms.internal.measurement.P2_2;
import kotlin.jvm.internal.Reflection;

public final class MainViewModelFactory implements kotlin.jvm.functions.Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope viewModel = (org.koin.core.scope.Scope)obj;
        org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder)obj2;
        // Only this lookup receives the parameters holder, by way of the helper.
        HomeViewUseCase viewUseCase = (HomeViewUseCase) viewModel.get(P2_2.h(viewModel, "$this$viewModel", it, "it", HomeViewUseCase.class),null,null);
        // The FileRepository lookup uses a null qualifier and null parameters, so it returns the
        // default binding for that type.
        FileRepository repository = (FileRepository) viewModel.get(Reflection.getOrCreateKotlinClass(FileRepository.class),null,null);
        return new MainViewModel(viewUseCase, repository);
    }
}
