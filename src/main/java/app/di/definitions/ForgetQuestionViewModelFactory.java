package app.di.definitions;

import app.vault.SafeFolderRepository;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.forget_question.ForgetSafeViewModel;
import com.google.android.gms.internal.measurement.P2_2;

public final class ForgetQuestionViewModelFactory implements Ne.c_2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Ki.a_2 scope = (Ki.a_2) obj;
        // The single SafeFolderRepository call receives the second argument, and a new
        // ForgetSafeViewModel is returned on every invoke.
        final SafeFolderRepository repository = (SafeFolderRepository) scope.a(P2_2.h(scope, "$this$viewModel", (Gi.a_2) obj2, "it", SafeFolderRepository.class), null, null);
        return new ForgetSafeViewModel(repository);
    }

}
