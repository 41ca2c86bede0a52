/*
 * Thin static wrappers over File's name helpers: "archive.tar.gz" has extension "gz" and base name
 * "archive.tar".
 */
package utils

import java.io.File

/**
 * Parts of a file's name. The extension is what follows the last dot, without the dot ("" when
 * there is none).
 */
object FileNameUtils {

    @JvmStatic
    fun getFileName(file: File): String = file.name

    @JvmStatic
    fun getExtension(file: File): String = file.extension

    @JvmStatic
    fun getBaseName(file: File): String = file.nameWithoutExtension
}
