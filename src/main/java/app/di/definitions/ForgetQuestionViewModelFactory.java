/*
 * Creates a ForgetSafeViewModel for Koin. invoke resolves a single SafeFolderRepository from the
 * scope and passes it to the constructor. The lookup key comes from P2_2.h, which is given the
 * scope, the cast parameters holder and two label strings.
 */
package app.di.definitions;

import app.domain.repository.SafeFolderRepository;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.forget_question.ForgetSafeViewModel;
import com.google.android.gms.internal.measurement.P2_2;

public final class ForgetQuestionViewModelFactory implements kotlin.jvm.functions.Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        final SafeFolderRepository repository = (SafeFolderRepository) scope.get(P2_2.h(scope, "$this$viewModel", (org.koin.core.parameter.ParametersHolder) obj2, "it", SafeFolderRepository.class), null, null);
        return new ForgetSafeViewModel(repository);
    }

}
