/*
 * Case table for a switch over ListViewType. Only ordinal 1 maps to case 1, and every other
 * ordinal keeps 0 and matches no case. An unresolvable constant is caught and leaves the slot at
 * 0.
 */
package app.drive.ops;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType;

public abstract class ListViewTypeSwitchMap {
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
