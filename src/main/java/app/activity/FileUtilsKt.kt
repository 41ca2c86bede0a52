/*
 * Sorts document and storage lists by SortType and SortOrder, and converts BaseDocumentFile and
 * File objects into the FileDirItem and Photo models.
 */
@file:JvmName("FileUtilsKt")

package app.activity

import app.sort.BaseDocumentFileNameAscComparator
import app.sort.BaseDocumentFileNameDescComparator
import app.sort.DocumentFirstKeyAscComparator
import app.sort.DocumentFirstKeyDescComparator
import app.sort.DocumentSecondKeyAscComparator
import app.sort.DocumentSecondKeyDescComparator
import app.sort.FileNameAscComparator
import app.sort.FileNameDescComparator
import app.sort.SortableItemFirstKeyAscComparator
import app.sort.SortableItemFirstKeyDescComparator
import app.sort.SortableItemSecondKeyAscComparator
import app.sort.SortableItemSecondKeyDescComparator
import utils.FileNameUtils
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo
import app.model.StorageItem as Storage
import file.model.FileDirItem
import java.io.File
import kotlin.NoWhenBranchMatchedException

/**
 * Picks a comparator from the SortType ordinal: 0 for name, and 1 or 2 for the first or second key
 * comparator. Sorting is ascending only when the SortOrder ordinal is 0. sortedWith returns a new
 * stably sorted list and leaves documents unchanged; an ordinal above 2 throws
 * NoWhenBranchMatchedException.
 */
fun sortFiles(sortType: Int, documents: List<BaseDocumentFile>, sortOrder: Int): List<BaseDocumentFile> {
    val ordinal = SortType.fromValue(sortType).ordinal
    val isAsc = SortOrder.fromValue(sortOrder).ordinal == 0

    return when (ordinal) {
        0 -> {
            if (isAsc) documents.sortedWith(BaseDocumentFileNameAscComparator())
            else documents.sortedWith(BaseDocumentFileNameDescComparator())
        }
        1 -> {
            if (isAsc) documents.sortedWith(DocumentFirstKeyAscComparator())
            else documents.sortedWith(DocumentFirstKeyDescComparator())
        }
        2 -> {
            if (isAsc) documents.sortedWith(DocumentSecondKeyAscComparator())
            else documents.sortedWith(DocumentSecondKeyDescComparator())
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Uses the same ordinal rules as sortFiles (1 size, 2 date), with the comparators for Storage
 * items, whose first key is the date and second key the size.
 */
fun sortStorages(sortType: Int, storages: List<Storage>, sortOrder: Int): List<Storage> {
    val ordinal = SortType.fromValue(sortType).ordinal
    val isAsc = SortOrder.fromValue(sortOrder).ordinal == 0

    return when (ordinal) {
        0 -> {
            if (isAsc) storages.sortedWith(FileNameAscComparator())
            else storages.sortedWith(FileNameDescComparator())
        }
        2 -> {
            if (isAsc) storages.sortedWith(SortableItemFirstKeyAscComparator())
            else storages.sortedWith(SortableItemFirstKeyDescComparator())
        }
        1 -> {
            if (isAsc) storages.sortedWith(SortableItemSecondKeyAscComparator())
            else storages.sortedWith(SortableItemSecondKeyDescComparator())
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * A null path or title becomes an empty string, and a null date or size becomes 0, so the result
 * never carries nulls from the document; the third and fourth values are always false and 0.
 */
fun toFileItem(documentFile: BaseDocumentFile): FileDirItem {
    return FileDirItem(
        documentFile.path ?: "",
        documentFile.title ?: "",
        false,
        0,
        documentFile.dateModified ?: 0L,
        documentFile.size ?: 0L,
    )
}

/** The call form the callers use for toFileItem(documentFile). */
@JvmName("toFileItemOf")
fun BaseDocumentFile.toFileItem(): FileDirItem = toFileItem(this)

fun toPhoto(file: File): Photo {
    // The Photo is built from the file's extension and then filled from the file itself.
    return Photo(FileNameUtils.getExtension(file)).apply {
        this.title = file.name
        // lastModified and length return 0 for a file that does not exist, so a missing file
        // yields a zero date and size rather than an error.
        this.dateModified = file.lastModified()
        this.size = file.length()
        this.path = file.absolutePath
        // The folder lists group photos by the parent folder's name, as MediaStore's bucket does.
        this.folder = file.parentFile?.name ?: "root"
        this.fileType = FileType.IMAGE
    }
}

/** The call form the callers use for toPhoto(file). */
@JvmName("toPhotoOf")
fun File.toPhoto(): Photo = toPhoto(this)
