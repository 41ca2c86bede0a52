/*
 * Builds, once at class load, a list of four Koin modules, each with createdAtStart off and
 * declared by an ActionFunction with its own code; list order is 23, 24, 22, 25, independent of
 * the order in which they are built.
 */
package viewmodel;

import org.koin.dsl.ModuleDSLKt;

import java.util.List;

import app.bootstrap.ActionFunction;
import kotlin.collections.CollectionsKt;

public abstract class TabItems {
    public static final List<org.koin.core.module.Module> items;

    static {
        // built first, listed third
        org.koin.core.module.Module third = ModuleDSLKt.module(false, (kotlin.jvm.functions.Function1) new ActionFunction(22));
        items = CollectionsKt.listOf(
                ModuleDSLKt.module(false, (kotlin.jvm.functions.Function1) new ActionFunction(23)),
                ModuleDSLKt.module(false, (kotlin.jvm.functions.Function1) new ActionFunction(24)),
                third,
                ModuleDSLKt.module(false, (kotlin.jvm.functions.Function1) new ActionFunction(25)));
    }
}
