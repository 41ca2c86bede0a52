package app.di.definitions;

import androidx.datastore.preferences.protobuf.k0_2;

import java.util.List;

import app.dispatch2.DefinitionDispatcher;
import app.inject.ComponentRegistry;

import kotlin.collections.CollectionsKt;

/**
 * Holds the view model registries as one list, built once during class initialization.
 */
public abstract class ViewModelModules {
    public static final List factories;

    static {
        // Registries are built in id order (15..22) but listed in a different order.
        ComponentRegistry[] registries = new ComponentRegistry[8];
        registries[0] = k0_2.L(new DefinitionDispatcher(15));
        ComponentRegistry registry16 = k0_2.L(new DefinitionDispatcher(16));
        ComponentRegistry registry17 = k0_2.L(new DefinitionDispatcher(17));
        ComponentRegistry registry18 = k0_2.L(new DefinitionDispatcher(18));
        registries[1] = k0_2.L(new DefinitionDispatcher(19));
        registries[2] = registry16;
        ComponentRegistry registry20 = k0_2.L(new DefinitionDispatcher(20));
        registries[3] = k0_2.L(new DefinitionDispatcher(21));
        registries[4] = registry17;
        registries[5] = registry18;
        registries[6] = registry20;
        registries[7] = k0_2.L(new DefinitionDispatcher(22));
        // By dispatcher id, the list order is 15, 19, 16, 21, 17, 18, 20, 22. An exception from
        // any call above fails class initialization.
        factories = CollectionsKt.listOf(registries);
    }
}
