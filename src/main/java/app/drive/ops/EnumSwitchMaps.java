/*
 * Builds arrays indexed by enum ordinal that turn a constant into a small case number for switch
 * statements. Each array is sized with values().length, so an ordinal that is never assigned keeps
 * 0 and matches no case. Each assignment sits in its own try that catches NoSuchFieldError, so an
 * unresolvable constant leaves its slot at 0 instead of failing class initialisation. Three of the
 * tables are exposed as static fields.
 */
package app.drive.ops;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType;

// Ordinal-to-case tables used by switches over enums.
public abstract class EnumSwitchMaps {
    /**
     * ListViewType: ordinal 1 maps to case 1 and ordinal 0 to case 2.
     */
    public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$ListViewType;
    /**
     * SortType: ordinals 0, 1 and 2 map to cases 1, 2 and 3. Any higher ordinal stays 0.
     */
    public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$sorting$SortType;
    /**
     * CopyMoveType: ordinals 0 to 5 map to cases 1 to 6 in order.
     */
    public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$CopyMoveType;

    static {
        // The indices are fixed literals. Each enum must therefore have more constants than the
        // highest index written, for example at least two for ListViewType. A shorter enum would
        // throw ArrayIndexOutOfBoundsException, which these catches do not handle.
        int[] listViewTypeMap = new int[ListViewType.values().length];
        try {
            listViewTypeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Reading Companion, INTERNAL_STORAGE, IMAGE or EXTRACT_HERE only touches that field.
            // The slot written is the fixed index that follows it.
            ListViewType.Companion companion = ListViewType.Companion;
            listViewTypeMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$ListViewType = listViewTypeMap;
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
        // Only SortOrder ordinal 0 gets a case (1); every other ordinal stays 0.
        int[] sortOrderMap = new int[SortOrder.values().length];
        try {
            sortOrderMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$sorting$SortType = sortTypeMap;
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
        // Only DocumentTypes ordinal 0 gets a case (1).
        int[] documentTypesMap = new int[DocumentTypes.values().length];
        try {
            documentTypesMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$CopyMoveType = copyMoveTypeMap;
        // FileType cases are not in ordinal order: ordinals 0, 1, 2, 5, 4 and 3 map to cases 1 to
        // 6. For example, ordinal 5 gives case 4 and ordinal 3 gives case 6.
        int[] fileTypeMap = new int[FileType.values().length];
        try {
            fileTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FileType type = FileType.IMAGE;
            fileTypeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FileType type = FileType.IMAGE;
            fileTypeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FileType type = FileType.IMAGE;
            fileTypeMap[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            FileType type = FileType.IMAGE;
            fileTypeMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            FileType type = FileType.IMAGE;
            fileTypeMap[3] = 6;
        } catch (NoSuchFieldError e) {}
        // ActionType ordinals 6, 2, 3, 4, 7 and 10 map to cases 1 to 6. Ordinals 0, 1, 5, 8 and 9
        // stay 0, and the enum needs at least eleven constants.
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
            actionTypeMap[7] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType type = ActionType.EXTRACT_HERE;
            actionTypeMap[10] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
