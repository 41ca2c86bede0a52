/*
 * Converts Google Drive API file metadata into the app's GoogleDriveFile and GoogleDriveFolder
 * selection items, and orders lists of that metadata. sortFiles picks a pair of comparators from
 * the sort type and order ordinals and applies them in two passes. toFileItem classifies one entry
 * by mime type when it has no extension; otherwise it checks the extension first and then the mime
 * type. The two functions share no state.
 */
package app.activity

import app.core.AppConstants
import app.core.ui.SelectionState as StorageSelectionState
import app.media2.MimeTypes
import app.model.GoogleDriveFile
import app.model.GoogleDriveFolder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ArchiveType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import consent.FileIcons
import drive.tasks.ArchiveMimeTypes
import app.activity.NameAscComparator as NameAscendingComparator
import app.activity.FolderFirstComparator as NameAscendingSecondPassComparator
import app.activity.NameComparator as NameDescendingComparator
import app.activity.FolderFirstComparator2 as NameDescendingSecondPassComparator
import app.activity.FolderFirstSorter as DateAscendingSecondPassComparator
import app.activity.FolderFirstOrdering as DateDescendingSecondPassComparator

/**
 * Both ordinals go through fromValue before use. The outer when has no else branch, so it covers
 * every SortType value, and any SortOrder other than ASCENDING takes the descending branch.
 */
fun List<com.google.api.services.drive.model.File>.sortFiles(
    sortTypeOrdinal: Int,
    sortOrderOrdinal: Int,
): List<com.google.api.services.drive.model.File> {
    return when (SortType.fromValue(sortTypeOrdinal)) {
        SortType.NAME -> {
            when (SortOrder.fromValue(sortOrderOrdinal)) {
                SortOrder.ASCENDING -> {
                    // sortedWith is a stable sort, so the second comparator sets the final order
                    // and the first one only breaks its ties. Swapping the two calls would change
                    // the result.
                    sortedWith(NameAscendingComparator())
                        .sortedWith(NameAscendingSecondPassComparator())
                }
                else -> {
                    sortedWith(NameDescendingComparator())
                        .sortedWith(NameDescendingSecondPassComparator())
                }
            }
        }
        SortType.DATE -> {
            when (SortOrder.fromValue(sortOrderOrdinal)) {
                SortOrder.ASCENDING -> {
                    sortedWith(DateComparator())
                        .sortedWith(DateAscendingSecondPassComparator())
                }
                else -> {
                    sortedWith(DateDescendingComparator())
                        .sortedWith(DateDescendingSecondPassComparator())
                }
            }
        }
        // Size ordering keeps the incoming order and returns the same list instance.
        SortType.SIZE -> {
            this
        }
    }
}

/**
 * Every branch builds its item from the same id, name, modified time (as the DateTime millisecond
 * value), size and mime type. Branches differ only in the item class, the FileType and the
 * document or archive subtype.
 */
fun com.google.api.services.drive.model.File.toFileItem(): StorageSelectionState {
    // An entry without an extension is classified by mime type alone and never reaches the
    // extension checks below. Native Google Docs, Sheets, Slides and Drawings files are such
    // entries.
    if (fileExtension == null) {
        when (mimeType) {
            "application/vnd.google-apps.spreadsheet", MimeTypes.xlsxMimeType -> {
                return GoogleDriveFile(
                    id,
                    name,
                    modifiedTime.value,
                    getSize(),
                    id,
                    mimeType,
                    FileType.DOCUMENT,
                    DocumentTypes.XLSX
                )
            }
            "application/vnd.google-apps.document", MimeTypes.docxMimeType -> {
                return GoogleDriveFile(
                    id,
                    name,
                    modifiedTime.value,
                    getSize(),
                    id,
                    mimeType,
                    FileType.DOCUMENT,
                    DocumentTypes.DOCX
                )
            }
            "application/vnd.google-apps.presentation", MimeTypes.pptxMimeType -> {
                return GoogleDriveFile(
                    id,
                    name,
                    modifiedTime.value,
                    getSize(),
                    id,
                    mimeType,
                    FileType.DOCUMENT,
                    DocumentTypes.PPTX
                )
            }
            "application/vnd.google-apps.folder" -> {

                // The folder mime type is the only case that yields a GoogleDriveFolder. It
                // carries FileType.DOCUMENT and no subtype.
                return GoogleDriveFolder(
                    id,
                    name,
                    modifiedTime.value,
                    getSize(),
                    id,
                    mimeType,
                    FileType.DOCUMENT
                )
            }
            "application/vnd.google-apps.drawing" -> {
                return GoogleDriveFile(
                    id,
                    name,
                    modifiedTime.value,
                    getSize(),
                    id,
                    mimeType,
                    FileType.DOCUMENT,
                    DocumentTypes.TXT
                )
            }
            else -> {
                // Any other extensionless mime type becomes FileType.OTHER, even one that a mime
                // check further down would match.
                return GoogleDriveFile(
                    id,
                    name,
                    modifiedTime.value,
                    getSize(),
                    id,
                    mimeType,
                    FileType.OTHER
                )
            }
        }
    }

    // The checks run in order and the first match wins. The extension is lowercased and prefixed
    // with a dot to match the dotted lists, so a file with extension "PNG" is tested as ".png"
    // against the image list before the audio, video, document, APK and archive lists.
    if (".${fileExtension.lowercase()}" in AppConstants.imageExtensions) {
        return GoogleDriveFile(
            id,
            name,
            modifiedTime.value,
            getSize(),
            id,
            mimeType,
            FileType.IMAGE


        )
    } else if (".${fileExtension.lowercase()}" in AppConstants.audioExtensions) {
        return GoogleDriveFile(
            id,
            name,
            modifiedTime.value,
            getSize(),
            id,
            mimeType,
            FileType.AUDIO

        )
    } else if (".${fileExtension.lowercase()}" in arrayOf(
            ".mp4",
            ".mkv",
            ".webm",
            ".avi",
            ".3gp",
            ".3gpp",
            ".mov",
            ".m4v",
            ".mpeg4",
            ".mpegps",
            ".wmv",
            ".flv",
            ".3gpp"
        )
    ) {
        return GoogleDriveFile(
            id,
            name,
            modifiedTime.value,
            getSize(),
            id,
            mimeType,
            FileType.VIDEO
        )

    } else if (".${fileExtension.lowercase()}" in AppConstants.documentExtensions) {
        // The document subtype comes from the lowercased extension without the dot.
        return GoogleDriveFile(
            id,
            name,
            modifiedTime.value,
            getSize(),
            id,
            mimeType,
            FileType.DOCUMENT,

            FileIcons.toDocumentType(fileExtension.lowercase())
        )
    } else if (".${fileExtension.lowercase()}" in arrayOf(".apk")) {
        return GoogleDriveFile(
            id,
            name,
            modifiedTime.value,
            getSize(),
            id,
            mimeType,
            FileType.APK,


            )
    } else if (".${fileExtension.lowercase()}" in AppConstants.archiveExtensions) {
        // The archive subtype is likewise derived from the bare lowercased extension.
        return GoogleDriveFile(
            id,
            name,
            modifiedTime.value,
            getSize(),
            id,
            mimeType,
            FileType.ARCHIVE,
            zipType = FileIcons.toArchiveType(fileExtension.lowercase()),

            )
    } else if (mimeType in MimeTypes.apkMimeTypes) {
        // The mime type is consulted only after the extension has matched none of the lists. A
        // file whose extension is in no list but whose mime type is in apkMimeTypes still becomes
        // FileType.APK.
        return GoogleDriveFile(
            id,
            name,
            modifiedTime.value,
            getSize(),
            id,
            mimeType,
            FileType.APK,


            )
    } else if (mimeType in ArchiveMimeTypes.mimeTypes) {
        // Archive mime types missing from archiveTypeByMime get ArchiveType.OTHER. Anything that
        // passes every check falls through to a plain FileType.OTHER item.
        return GoogleDriveFile(
            id,
            name,
            modifiedTime.value,
            getSize(),
            id,
            mimeType,
            FileType.ARCHIVE,
            zipType = ArchiveMimeTypes.archiveTypeByMime[mimeType] ?: ArchiveType.OTHER,

            )
    } else

        return GoogleDriveFile(
            id,
            name,
            modifiedTime.value,
            getSize(),
            id,
            mimeType,
            FileType.OTHER,


            )


}
