package documents

import androidx.documentfile.provider.DocumentFile

/** The number of entries of this folder. */
fun DocumentFile.countChildren(): Int = listFiles().size

/** The size of everything inside this folder; hidden entries only with [countHidden]. */
fun DocumentFile.getTotalSize(countHidden: Boolean): Long =
    listFiles().filter { countHidden || !it.name.orEmpty().startsWith(".") }
        .sumOf { if (it.isDirectory) it.getTotalSize(countHidden) else it.length() }

/** The entries of this folder. */
fun DocumentFile.listChildren(): Array<DocumentFile> = listFiles()

/** The size in bytes of this file. */
fun DocumentFile.getSize(): Long = length()
