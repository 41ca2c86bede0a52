package paths

import app.util.FileTypes

/** The last segment of this path: "/a/b/photo.jpg" gives "photo.jpg". */
fun String.getFileName(): String = FileTypes.getFileName(this)

/** This path without its last segment: "/a/b/photo.jpg" gives "/a/b". */
fun String.getParentPath(): String = FileTypes.getParentPath(this)

/** The text after the last dot of this path, as written: "/a/b/Report.PDF" gives "PDF". */
fun String.getFileExtension(): String = substringAfterLast('.', "")
