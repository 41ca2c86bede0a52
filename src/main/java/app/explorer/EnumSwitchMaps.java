/*
 * Fills, once when the class is first initialized, one int table per enum, with a slot for each
 * constant indexed by its ordinal. Listed ordinals get case numbers counting up from 1, and every
 * other slot stays 0. The SortType, ListViewType and DocumentTypes tables are published through
 * the static fields, which are assigned once inside the static block.
 */
package app.explorer;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType;

// Ordinal lookup tables used by switches over the app's enums.
public abstract class EnumSwitchMaps {
    /**
     * Indexed by SortType ordinal; any ordinal beyond 2 reads 0.
     */
    public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$sorting$SortType;
    /**
     * Indexed by ListViewType ordinal: ordinal 1 reads 1 and ordinal 0 reads 2, the reverse of
     * declaration order.
     */
    public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$ListViewType;
    /**
     * Indexed by DocumentTypes ordinal: only ordinal 0 reads 1, and any other constant reads 0.
     */
    public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$DocumentTypes;

    static {
        // Each literal index requires the enum to have more constants than that index. With a
        // shorter enum the store throws ArrayIndexOutOfBoundsException, which the NoSuchFieldError
        // catches do not stop, so class initialization fails.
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
        // SortOrder ordinal 0 gets case 1; other SortOrder slots stay 0.
        int[] sortOrderMap = new int[SortOrder.values().length];
        try {
            sortOrderMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        // This field holds the SortType table, where ordinals 0, 1 and 2 map to cases 1, 2
        // and 3.
        $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$sorting$SortType = sortTypeMap;
        int[] listViewTypeMap = new int[ListViewType.values().length];
        try {
            listViewTypeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            listViewTypeMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$ListViewType = listViewTypeMap;
        int[] documentTypesMap = new int[DocumentTypes.values().length];
        try {
            documentTypesMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$DocumentTypes = documentTypesMap;
        // FileType ordinals 3, 1 and 4 get cases 1, 2 and 3, so FileType needs at least five
        // constants.
        int[] fileTypeMap = new int[FileType.values().length];
        try {
            fileTypeMap[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fileTypeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            fileTypeMap[4] = 3;
        } catch (NoSuchFieldError e) {}
        // ActionType ordinals 6, 2, 3, 7 and 10 get cases 1 to 5; index 10 means ActionType needs
        // at least eleven constants.
        int[] actionTypeMap = new int[ActionType.values().length];
        try {
            actionTypeMap[6] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypeMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypeMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypeMap[7] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypeMap[10] = 5;
        } catch (NoSuchFieldError e) {}
        // CopyMoveType ordinals 0 through 5 map to cases 1 through 6, one above each ordinal.
        int[] copyMoveTypeMap = new int[CopyMoveType.values().length];
        try {
            copyMoveTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            copyMoveTypeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            copyMoveTypeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            copyMoveTypeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            copyMoveTypeMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            copyMoveTypeMap[5] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
