/*
 * Fills, once when the class initialises, an array sized to SortType's constants and indexed by
 * ordinal. Each assignment has its own try, so a constant absent at runtime fails alone with
 * NoSuchFieldError and the other slots are still filled.
 */
package app.category2;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType;

/**
 * Maps a SortType ordinal to a 1-based switch case: NAME 1, SIZE 2, DATE 3. A slot left at 0
 * reaches the default branch.
 */
public abstract class SortTypeSwitchMap {
    public static final int[] sortType;

    static {
        int[] map = new int[SortType.values().length];
        try {
            map[SortType.NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[SortType.SIZE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[SortType.DATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        sortType = map;
    }
}
