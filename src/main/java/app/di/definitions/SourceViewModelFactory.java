/*
 * Creates a PersonalizeViewModel for Koin. invoke resolves an AppDataHolder from the scope, keyed
 * by P2_2.h called with the scope, the cast parameters holder and two label strings, and passes it
 * to the constructor.
 */
package app.di.definitions;

import app.homecat.AppDataHolder;
import app.personalize.PersonalizeViewModel;
import com.google.android.gms.internal.measurement.P2_2;

public final class SourceViewModelFactory implements kotlin.jvm.functions.Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        final AppDataHolder personalizedRepository = (AppDataHolder) scope.get(P2_2.h(scope, "$this$viewModel", (org.koin.core.parameter.ParametersHolder) obj2, "it", AppDataHolder.class), null, null);
        return new PersonalizeViewModel(personalizedRepository);
    }
}
