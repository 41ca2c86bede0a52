/*
 * Builds, once at class load, an int table sized to the FileType constants for a switch to read:
 * slot 6 holds case 1, and every other slot stays 0; a NoSuchFieldError while touching IMAGE
 * leaves the table all zero.
 */
package filetype;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType;

public abstract class FileTypeSwitchMap {
	public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$FileType;

	static {
		int[] map = new int[FileType.values().length];
		try {
			// slot 6 is the case index for FileType.IMAGE
			FileType image = FileType.IMAGE;
			map[6] = 1;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$FileType = map;
	}
}
