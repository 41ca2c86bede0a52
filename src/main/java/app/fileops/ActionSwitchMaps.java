/*
 * Builds lookup tables during class initialization that turn an enum constant's ordinal into a
 * small case number for switch dispatch. Code indexes a table by ordinal() and reads 1, 2, 3… for
 * handled constants and 0 for the rest. Tables are built for ListViewType, DocumentTypes,
 * CopyMoveType and ActionType, and the ListViewType and DocumentTypes tables are kept in the
 * static fields. Every write sits in its own try, so a NoSuchFieldError skips just that slot.
 */
package app.fileops;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType;

public abstract class ActionSwitchMaps {
    /**
     * Ordinal 1 reads 1 and ordinal 0 reads 2; any further ListViewType constants read 0.
     */
    public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$ListViewType;
    /**
     * Only ordinal 0 reads 1; every other DocumentTypes ordinal reads 0.
     */
    public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$DocumentTypes;

    static {
        // The table is sized by values().length, so ListViewType needs at least two constants:
        // writing index 1 past the end throws ArrayIndexOutOfBoundsException, which the
        // NoSuchFieldError catch does not stop, and class initialization fails.
        int[] listViewTypeMap = new int[ListViewType.values().length];
        try {
            listViewTypeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ListViewType.Companion companion = ListViewType.Companion;
            listViewTypeMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$ListViewType = listViewTypeMap;
        int[] documentTypesMap = new int[DocumentTypes.values().length];
        try {
            documentTypesMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$DocumentTypes = documentTypesMap;
        // Ordinals 0 through 5 map to 1 through 6, so CopyMoveType must have at least six
        // constants for this block to complete.
        int[] copyMoveTypeMap = new int[CopyMoveType.values().length];
        try {
            copyMoveTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CopyMoveType type = CopyMoveType.INTERNAL_STORAGE;
            copyMoveTypeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CopyMoveType type = CopyMoveType.INTERNAL_STORAGE;
            copyMoveTypeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CopyMoveType type = CopyMoveType.INTERNAL_STORAGE;
            copyMoveTypeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CopyMoveType type = CopyMoveType.INTERNAL_STORAGE;
            copyMoveTypeMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CopyMoveType type = CopyMoveType.INTERNAL_STORAGE;
            copyMoveTypeMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        // The numbering is not sequential: ordinal 6 maps to 1, ordinals 2 to 5 map to themselves,
        // and ordinals 7 to 10 map to 6 to 9, leaving ordinals 0 and 1 at 0; ActionType needs at
        // least eleven constants.
        int[] actionTypeMap = new int[ActionType.values().length];
        try {
            actionTypeMap[6] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType type = ActionType.EXTRACT_HERE;
            actionTypeMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType type = ActionType.EXTRACT_HERE;
            actionTypeMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType type = ActionType.EXTRACT_HERE;
            actionTypeMap[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType type = ActionType.EXTRACT_HERE;
            actionTypeMap[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType type = ActionType.EXTRACT_HERE;
            actionTypeMap[7] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType type = ActionType.EXTRACT_HERE;
            actionTypeMap[8] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType type = ActionType.EXTRACT_HERE;
            actionTypeMap[9] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType type = ActionType.EXTRACT_HERE;
            actionTypeMap[10] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
