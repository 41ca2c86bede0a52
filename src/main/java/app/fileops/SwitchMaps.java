/*
 * Builds ordinal-indexed tables for switch dispatch on ListViewType and FileType during class
 * initialization and stores them in the two static fields. A slot holds its case number, or 0 when
 * no case applies. Each write is guarded, so a NoSuchFieldError skips only that slot.
 */
package app.fileops;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType;

public abstract class SwitchMaps {
    /**
     * Only ordinal 1 reads 1; ordinal 0 and any others read 0, and ListViewType needs at least two
     * constants or initialization fails.
     */
    public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$ListViewType;
    public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$FileType;

    static {
        int[] listViewTypeMap = new int[ListViewType.values().length];
        try {
            ListViewType.Companion companion = ListViewType.Companion;
            listViewTypeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$ListViewType = listViewTypeMap;
        // Ordinals 0 to 5 read 1 to 6, so FileType must have at least six constants for
        // initialization to complete.
        int[] fileTypeMap = new int[FileType.values().length];
        try {
            FileType type = FileType.IMAGE;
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
            fileTypeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            FileType type = FileType.IMAGE;
            fileTypeMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            FileType type = FileType.IMAGE;
            fileTypeMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$FileType = fileTypeMap;
    }
}
