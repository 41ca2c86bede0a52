/*
 * Lookup table from HeaderType positions to switch case labels, built once when the class loads.
 */
package app.core.ui;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HeaderType;

public abstract class HeaderTypeSwitchMap {
    public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$HeaderType;

    // Maps HeaderType ordinals to the case labels of switches over HeaderType
    static {
        int[] map = new int[HeaderType.values().length];
        // A NoSuchFieldError from a missing enum constant is swallowed, which leaves that slot at
        // 0.
        try {
            HeaderType type = HeaderType.DATE;
            map[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$HeaderType = map;
    }
}
