package viewmodel;

import com.google.android.gms.internal.measurement.P2_2;

import app.ui.listeners2.FileExploreViewModel;
import repository.ConnectionRepository;

public final class ClientViewModelDefinition implements Ne.c_2 {

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Ki.a_2 scope2 = (Ki.a_2) scope;
        // Each call builds a new FileExploreViewModel. The casts throw ClassCastException on
        // argument types that do not match.
        return new FileExploreViewModel((ConnectionRepository) scope2.a(P2_2.h(scope2, "$this$viewModel", (Gi.a_2) parameters, "it", ConnectionRepository.class), null, null));
    }
}
