/*
 * Builds a table indexed by ListViewType ordinal that gives the case label a switch uses; only
 * ordinal 1 is set, to label 1, and every other ordinal stays 0, matching no case.
 */
package app.folder;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType;

public abstract class ListViewSwitchMap {
    public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$ListViewType;

    static {
        int[] mapping = new int[ListViewType.values().length];
        try {
            ListViewType.Companion companion = ListViewType.Companion;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$ListViewType = mapping;
    }
}
