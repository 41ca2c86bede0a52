/*
 * Builds 1-based case tables once at class initialization, with one slot per enum constant indexed
 * by ordinal and unlisted slots left at 0.
 */
package app.explorer;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType;

// Ordinal lookup tables used by switches over the sorting enums.
public abstract class SortOrderSwitchMaps {
    public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$sorting$SortType;

    static {
        // SortType needs at least three constants; with a shorter enum these stores throw
        // ArrayIndexOutOfBoundsException during initialization.
        int[] sortTypeMap = new int[SortType.values().length];
        try {
            sortTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sortTypeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sortTypeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        // Only SortOrder ordinal 1 gets case 1; ordinal 0 reads 0.
        int[] sortOrderMap = new int[SortOrder.values().length];
        try {
            sortOrderMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$sorting$SortType = sortOrderMap;
    }
}
