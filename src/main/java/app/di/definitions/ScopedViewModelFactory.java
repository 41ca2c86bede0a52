/*
 * Creates a MoreViewModel for Koin. invoke resolves a HomeCatalog from the scope, using a key
 * built by P2_2.h from the scope, the cast parameters holder and two label strings, and passes it
 * to the constructor.
 */
package app.di.definitions;

import app.ui.adapter.MoreViewModel;
import app.homecat.HomeCatalog;
import com.google.android.gms.internal.measurement.P2_2;

public final class ScopedViewModelFactory implements kotlin.jvm.functions.Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        HomeCatalog homeCatalog = (HomeCatalog) scope.get(P2_2.h(scope, "$this$viewModel", (org.koin.core.parameter.ParametersHolder) obj2, "it", HomeCatalog.class), null, null);
        return new MoreViewModel(homeCatalog);
    }

}
