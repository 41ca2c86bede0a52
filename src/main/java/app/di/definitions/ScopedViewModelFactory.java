package app.di.definitions;

import app.ui.adapter.MoreViewModel;
import app.homecat.HomeCatalog;
import com.google.android.gms.internal.measurement.P2_2;

public final class ScopedViewModelFactory implements Ne.c_2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Ki.a_2 scope = (Ki.a_2) obj;
        // HomeCatalog is the only dependency here; each call returns a new MoreViewModel built
        // from it.
        HomeCatalog homeCatalog = (HomeCatalog) scope.a(P2_2.h(scope, "$this$viewModel", (Gi.a_2) obj2, "it", HomeCatalog.class), null, null);
        return new MoreViewModel(homeCatalog);
    }

}
