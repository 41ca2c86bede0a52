/*
 * Builds lookup tables from enum ordinals to case numbers for home screen switches, once when the
 * class initializes. The HomeCatTypes table is stored in the public field, and ordinals with no
 * entry stay zero, so they reach a switch's default branch. Each write is guarded against
 * NoSuchFieldError, so a constant that cannot be resolved leaves its slot at zero instead of
 * failing initialization.
 */
package app.home3;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HomeCatTypes;

// Ordinal lookup tables used by switches on the home screen.
public abstract class HomeCatSwitchMap {
    /**
     * Holds the HomeCatTypes table built below.
     */
    public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$HomeCatTypes;

    static {
        // Sized by the current constant count. The highest index written is 16, so HomeCatTypes
        // needs at least 17 constants, or the uncaught ArrayIndexOutOfBoundsException stops class
        // initialization.
        int[] homeCatMapping = new int[HomeCatTypes.values().length];
        try {
            homeCatMapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            HomeCatTypes types = HomeCatTypes.DOWNLOAD;
            homeCatMapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            HomeCatTypes types = HomeCatTypes.DOWNLOAD;
            homeCatMapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            HomeCatTypes types = HomeCatTypes.DOWNLOAD;
            homeCatMapping[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            HomeCatTypes types = HomeCatTypes.DOWNLOAD;
            // Case numbers do not follow ordinal order: ordinal 7 reads 5, ordinal 5 reads 6 and
            // ordinal 4 reads 7, so a lookup must index by ordinal and compare against these
            // numbers.
            homeCatMapping[7] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            HomeCatTypes types = HomeCatTypes.DOWNLOAD;
            homeCatMapping[5] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            HomeCatTypes types = HomeCatTypes.DOWNLOAD;
            homeCatMapping[4] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            HomeCatTypes types = HomeCatTypes.DOWNLOAD;
            homeCatMapping[11] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            HomeCatTypes types = HomeCatTypes.DOWNLOAD;
            homeCatMapping[9] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            HomeCatTypes types = HomeCatTypes.DOWNLOAD;
            homeCatMapping[12] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            HomeCatTypes types = HomeCatTypes.DOWNLOAD;
            homeCatMapping[13] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            HomeCatTypes types = HomeCatTypes.DOWNLOAD;
            homeCatMapping[14] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            HomeCatTypes types = HomeCatTypes.DOWNLOAD;
            // Ordinals 6, 10 and 15 get no entry anywhere in this table, so those constants read
            // zero.
            homeCatMapping[8] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            HomeCatTypes types = HomeCatTypes.DOWNLOAD;
            homeCatMapping[16] = 14;
        } catch (NoSuchFieldError e) {
        }
        int[] documentMapping = new int[DocumentTypes.values().length];
        try {
            documentMapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        // The field receives the table only after all of its entries have been written.
        $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$HomeCatTypes = homeCatMapping;
        int[] fileTypeMapping = new int[FileType.values().length];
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
    }
}
