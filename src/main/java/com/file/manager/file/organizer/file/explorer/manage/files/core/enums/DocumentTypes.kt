/*
 * Pairs each document kind with its tab icon. OTHERS uses the same generic file drawable as
 * ArchiveType.OTHER, and resId forwards iconRes, so either name gives the same drawable.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.enums

import androidx.annotation.DrawableRes
import com.file.manager.file.organizer.file.explorer.manage.files.R

/** Document kinds (one tab each in the document screen), each with its icon. */
enum class DocumentTypes(@DrawableRes val iconRes: Int) {
    PDF(R.drawable.pdf_icon),
    DOCX(R.drawable.doc_icon),
    XLSX(R.drawable.xls_icon),
    PPTX(R.drawable.ppt_icon),
    TXT(R.drawable.txt_icon),
    OTHERS(R.drawable.file_file_icon);

    /** The icon, under the name the view holders read. */
    val resId: Int get() = iconRes
}
