/*
 * Assembles eight Koin modules, each built from a DefinitionDispatcher with its own id, into one
 * list that is stored in a static field when the class is first initialized.
 */
package app.di.definitions;

import org.koin.dsl.ModuleDSLKt;

import java.util.List;

import app.dispatch2.DefinitionDispatcher;
import org.koin.core.module.Module;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public abstract class ViewModelModules {
    /**
     * A raw list of the eight Module objects, whose ids run 15, 19, 16, 21, 17, 18, 20, 22 from
     * first to last.
     */
    public static final List factories;

    static {
        // Registries are built in id order (15..22) but listed in a different order.
        Module[] registries = new Module[8];
        // The false argument leaves createdAtStart off. The module call runs the dispatcher
        // against the new Module straight away, so each id's declarations are made during this
        // static initialization.
        registries[0] = ModuleDSLKt.module(false, (Function1) new DefinitionDispatcher(15));
        Module registry16 = ModuleDSLKt.module(false, (Function1) new DefinitionDispatcher(16));
        Module registry17 = ModuleDSLKt.module(false, (Function1) new DefinitionDispatcher(17));
        Module registry18 = ModuleDSLKt.module(false, (Function1) new DefinitionDispatcher(18));
        registries[1] = ModuleDSLKt.module(false, (Function1) new DefinitionDispatcher(19));
        registries[2] = registry16;
        Module registry20 = ModuleDSLKt.module(false, (Function1) new DefinitionDispatcher(20));
        registries[3] = ModuleDSLKt.module(false, (Function1) new DefinitionDispatcher(21));
        registries[4] = registry17;
        registries[5] = registry18;
        registries[6] = registry20;
        registries[7] = ModuleDSLKt.module(false, (Function1) new DefinitionDispatcher(22));
        // The list follows the slots of the array, not the order in which the modules were built.
        factories = CollectionsKt.listOf(registries);
    }
}
