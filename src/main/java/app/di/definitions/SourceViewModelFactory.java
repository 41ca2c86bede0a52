package app.di.definitions;

import app.homecat.AppDataHolder;
import app.personalize.PersonalizeViewModel;
import com.google.android.gms.internal.measurement.P2_2;

public final class SourceViewModelFactory implements Ne.c_2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Ki.a_2 scope = (Ki.a_2) obj;
        // Despite its name, this local holds an AppDataHolder, which PersonalizeViewModel receives
        // as is.
        final AppDataHolder personalizedRepository = (AppDataHolder) scope.a(P2_2.h(scope, "$this$viewModel", (Gi.a_2) obj2, "it", AppDataHolder.class), null, null);
        return new PersonalizeViewModel(personalizedRepository);
    }
}
