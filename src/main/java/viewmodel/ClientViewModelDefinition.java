/*
 * Koin definition that returns a new FileExploreViewModel holding the ConnectionRepository fetched
 * by scope.get; its untyped arguments are cast to Scope and ParametersHolder, so other types throw
 * ClassCastException.
 */
package viewmodel;

import com.google.android.gms.internal.measurement.P2_2;

import app.ui.listeners2.FileExploreViewModel;
import repository.ConnectionRepository;

public final class ClientViewModelDefinition implements kotlin.jvm.functions.Function2 {

    @Override
    public final Object invoke(Object scope, Object parameters) {
        org.koin.core.scope.Scope scope2 = (org.koin.core.scope.Scope) scope;
        return new FileExploreViewModel((ConnectionRepository) scope2.get(P2_2.h(scope2, "$this$viewModel", (org.koin.core.parameter.ParametersHolder) parameters, "it", ConnectionRepository.class), null, null));
    }
}
