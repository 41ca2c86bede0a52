package viewmodel;

import androidx.datastore.preferences.protobuf.k0_2;

import java.util.List;

import app.bootstrap.ActionFunction;
import kotlin.collections.CollectionsKt;

public abstract class TabItems {
    public static final List<Fi.a_2> items;

    static {
        // built first, listed third
        Fi.a_2 third = k0_2.L(new ActionFunction(22));
        // The list order is 23, 24, 22, 25, so index 2 holds the item built from 22.
        items = CollectionsKt.listOf(
                k0_2.L(new ActionFunction(23)),
                k0_2.L(new ActionFunction(24)),
                third,
                k0_2.L(new ActionFunction(25)));
    }
}
