/*
 * Holds one ListViewType table keyed by position in values(). Only position 1 maps to 1, so
 * position 0 and every other position read 0; in EnumSwitchMaps, by contrast, position 0 maps to
 * 2.
 */
package app.category;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType;

public abstract class ListViewTypeMap {
    public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$ListViewType;

    static {
        int[] listViewTypeMap = new int[ListViewType.values().length];
        try {
            ListViewType.Companion companion = ListViewType.Companion;
            listViewTypeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$ListViewType = listViewTypeMap;
    }
}
