/*
 * Builds two lookup tables at class initialization, indexed by enum position: one for SortOrder,
 * stored in the static field, and one for SortType, held in a local array.
 */
package app.activity;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType;

public abstract class SortSwitchMap {

    public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$sorting$SortOrder;

    static {
        // The length follows the enum's value count; position 0 maps to 1 and every other position
        // stays 0.
        int[] orderMap = new int[SortOrder.values().length];
        try {
            orderMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$sorting$SortOrder = orderMap;
        int[] typeMap = new int[SortType.values().length];
        try {
            // SortType positions 0, 2 and 1 map to 1, 2 and 3; each write is wrapped so that a
            // NoSuchFieldError does not stop the rest.
            typeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SortType.Companion companion = SortType.Companion;
            typeMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SortType.Companion companion = SortType.Companion;
            typeMap[1] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
