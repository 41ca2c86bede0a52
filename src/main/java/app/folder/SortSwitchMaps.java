/*
 * Builds lookup tables, indexed by enum ordinal, that give switch case labels for FileType,
 * SortType and ListViewType values; an ordinal left at 0 matches no labelled case. The tables are
 * filled once in the static initializer and afterwards only read through the public fields.
 */
package app.folder;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType;

public abstract class SortSwitchMaps {
    public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$FileType;
    /**
     * SortType ordinals 0, 1 and 2 map to labels 1, 2 and 3, so a switch on the value with ordinal
     * 2 reaches its third case.
     */
    public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$sorting$SortType;
    public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$ListViewType;

    static {
        int[] fileTypeMapping = new int[FileType.values().length];
        try {
            fileTypeMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$FileType = fileTypeMapping;
        int[] sortTypeMapping = new int[SortType.values().length];
        try {
            sortTypeMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        // Each entry sits in its own try block, so a NoSuchFieldError while setting one still
        // leaves the later entries filled.
        try {
            SortType.Companion companion = SortType.Companion;
            sortTypeMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SortType.Companion companion = SortType.Companion;
            sortTypeMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] sortOrderMapping = new int[SortOrder.values().length];
        try {
            sortOrderMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$sorting$SortType = sortTypeMapping;
        // Labels run opposite to ordinal order here: ordinal 1 gets label 1 and ordinal 0 gets
        // label 2.
        int[] listViewMapping = new int[ListViewType.values().length];
        try {
            listViewMapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ListViewType.Companion companion = ListViewType.Companion;
            listViewMapping[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$ListViewType = listViewMapping;
    }
}
