/*
 * Builds integer tables once, when the class initializes. Each table is keyed by an enum
 * constant's position in values(), sized to its enum, and filled with small case numbers at chosen
 * positions; every other position stays 0. Three tables, for FileType, SortType and ListViewType,
 * are published in static fields. Each assignment sits in its own try block, so a NoSuchFieldError
 * leaves only that one entry at 0 while the rest are still filled.
 */
package app.category;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType;

public abstract class EnumSwitchMaps {
    /**
     * Only position 0 maps to 1; a lookup for any other FileType position returns 0.
     */
    public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$FileType;
    /**
     * Positions 0, 1 and 2 map to 1, 2 and 3 in order. SortType needs at least three constants,
     * because an index past the end of the array throws ArrayIndexOutOfBoundsException, and no
     * catch block handles it.
     */
    public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$sorting$SortType;
    /**
     * The order is reversed here: position 1 maps to 1 and position 0 maps to 2, so the constant
     * at position 0 lands on the second case.
     */
    public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$ListViewType;

    static {
        // Sizing each array from values().length makes every position of the enum readable. A
        // position never assigned, such as any FileType position after 0, reads back as 0.
        int[] fileTypeMap = new int[FileType.values().length];
        try {
            fileTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$FileType = fileTypeMap;
        int[] sortTypeMap = new int[SortType.values().length];
        try {
            sortTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SortType.Companion companion = SortType.Companion;
            sortTypeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SortType.Companion companion = SortType.Companion;
            sortTypeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] sortOrderMap = new int[SortOrder.values().length];
        try {
            sortOrderMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$sorting$SortType = sortTypeMap;
        // For example, the ListViewType constant at position 0 reads 2 and the one at position 1
        // reads 1; a third constant, if the enum had one, would read 0.
        int[] listViewTypeMap = new int[ListViewType.values().length];
        try {
            listViewTypeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ListViewType.Companion companion = ListViewType.Companion;
            listViewTypeMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$ListViewType = listViewTypeMap;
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
