// Library copies moved verbatim out of StartupFactory (indices 13, 14 and 16): decompiled internals
// of androidx.lifecycle's saved-state support (the SavedStateHandlesVM it creates, the
// viewModelFactory { initializer { ... } } that registers it, and CreationExtras.Empty). No code
// constructs StartupFactory with these indices. This file stays out of the build.
package actions;

import androidx.lifecycle.c0_2;
import app.navigation.LambdaRouter;
import kotlin.jvm.internal.Reflection;
import model.Models;
import viewmodel.Defaults;
import viewmodel.FactoryBuilder;

final class StartupFactoryLibraryCopies {
    /**
     * Each call maps an index to its object. An index not listed returns null.
     */
    private static Object libraryCopies(int index) {
        switch (index) {
            case 13:
                return new c0_2();
            case 14: {
                // The router is added before build(), so the built factory includes the StateModel
                // entry.
                FactoryBuilder builder = new FactoryBuilder();
                LambdaRouter router = new LambdaRouter(17);
                // Registers the router under the Kotlin class of StateModel so the built factory
                // can serve that model type.
                builder.add(Reflection.getOrCreateKotlinClass(Models.StateModel.class), router);
                return builder.build();
            }
            case 16:
                // Defaults.EMPTY is a shared constant, so every call returns the same object,
                // unlike cases 13 and 14, which build a new one each time.
                return Defaults.EMPTY;
        }
        return null;
    }
}
