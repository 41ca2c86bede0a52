package storage

import android.content.Context
import app.ui.helpers.PermissionUtils

/** Whether [path] is a folder, asked through its document handle where the path needs one. */
fun Context.isDirectoryPath(path: String): Boolean = PermissionUtils.isPathDirectory(this, path)
