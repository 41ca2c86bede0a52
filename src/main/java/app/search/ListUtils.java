/*
 * Removes the final element of the given list via Kotlin's removeLast helper.
 */
package app.search;

import java.util.ArrayList;

public abstract class ListUtils {

    public static void removeLastItem(ArrayList listSearch) {
        kotlin.collections.CollectionsKt.removeLast(listSearch);
    }
}
