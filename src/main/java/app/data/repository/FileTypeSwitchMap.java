/*
 * Builds, once at class initialization, a table from FileType ordinal to a small case number, so
 * that switches over FileType can index the array instead of comparing constants. A slot left at
 * zero matches no case, so lookups for those ordinals reach a switch's default branch. The
 * finished table is published through two fields that hold the same array.
 */
package app.data.repository;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType;

// Ordinal lookup tables used by switches over FileType and SortType.
public abstract class FileTypeSwitchMap {
    public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$FileType;

    static {
        int[] fileTypeMapping = new int[FileType.values().length];
        // Each write is wrapped so that a NoSuchFieldError raised while resolving the enum
        // constant leaves that slot at zero instead of failing class initialization.
        try {
            fileTypeMapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            FileType type = FileType.IMAGE;
            fileTypeMapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            FileType type = FileType.IMAGE;
            fileTypeMapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            FileType type = FileType.IMAGE;
            fileTypeMapping[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            FileType type = FileType.IMAGE;
            fileTypeMapping[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            FileType type = FileType.IMAGE;
            fileTypeMapping[5] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            FileType type = FileType.IMAGE;
            // Ordinals 6 and 8 are skipped and stay zero; for example, ordinal 9 reads 8 and
            // ordinal 10 reads 9. FileType needs at least 11 constants, since an out-of-range
            // index here is not caught.
            fileTypeMapping[7] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            FileType type = FileType.IMAGE;
            fileTypeMapping[9] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            FileType type = FileType.IMAGE;
            fileTypeMapping[10] = 9;
        } catch (NoSuchFieldError e) {
        }
        // Static initializers run in textual order, so this assignment happens before the fileType
        // initializer below copies the reference; moving that declaration above this block would
        // leave fileType null.
        $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$FileType = fileTypeMapping;
        int[] sortTypeMapping = new int[SortType.values().length];
        try {
            sortTypeMapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SortType.Companion companion = SortType.Companion;
            sortTypeMapping[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SortType.Companion companion = SortType.Companion;
            sortTypeMapping[1] = 3;
        } catch (NoSuchFieldError e) {
        }
    }

    /** The FileType table under the name the category screens read it by. */
    public static final int[] fileType = $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$FileType;
}
