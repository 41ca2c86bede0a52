/*
 * Koin definition that returns a ConnectionViewModel built on the ConnectionRepository fetched by
 * scope.get; casting its untyped arguments to Scope and ParametersHolder means other argument
 * types fail with ClassCastException.
 */
package viewmodel;

import com.melvalio.example.ftp_client.ui.fragment.connections.ConnectionViewModel;
import com.google.android.gms.internal.measurement.P2_2;

import repository.ConnectionRepository;

public final class ConnectionsViewModelDefinition implements kotlin.jvm.functions.Function2 {

    @Override
    public final Object invoke(Object scope, Object parameters) {
        org.koin.core.scope.Scope scope2 = (org.koin.core.scope.Scope) scope;
        return new ConnectionViewModel((ConnectionRepository) scope2.get(P2_2.h(scope2, "$this$viewModel", (org.koin.core.parameter.ParametersHolder) parameters, "it", ConnectionRepository.class), null, null));
    }
}
