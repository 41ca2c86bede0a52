/*
 * Builds a CopyMoveViewModel that holds a single CopyMoveState taken from the Koin scope.
 */
package app.di.definitions;

import com.google.android.gms.internal.measurement.P2_2;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import app.transfer.CopyMoveState;
import ui.viewmodel.CopyMoveViewModel;

public final class ReadOnlyViewModelFactory implements Function2 {
    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        // That one lookup is routed through P2_2.h along with the scope and the parameters holder.
        return new CopyMoveViewModel((CopyMoveState) scope.get(P2_2.h(scope, "$this$viewModel", (ParametersHolder) params, "it", CopyMoveState.class), null, null));
    }
}
