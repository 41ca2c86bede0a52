/*
 * Shows a bottom-sheet menu for one document file and forwards every item click to a single
 * caller-supplied callback. newInstance writes its arguments into companion fields, not fragment
 * arguments, so each instance reads whatever values were stored last, and newInstance must run
 * before the sheet's binding callbacks fire. onBindingCreated wires each menu view to dismiss the
 * sheet and pass the clicked View on, so the caller tells the actions apart by the view.
 * onBindingReleased fills the header from the file on disk and sets option labels and icons from
 * the stored PdfConfiguration.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.pdf_menu

import android.view.View
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import app.model.PdfConfiguration
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetPdfMenuBinding
import kotlin.io.extension
import java.io.File
import java.text.DecimalFormat

class SheetPDFMenu : BaseBottomSheetFragment<SheetPdfMenuBinding>(SheetPdfMenuBinding::bind, R.layout.sheet_pdf_menu) {
    companion object {
        @JvmField
        var callback: ((View) -> Unit)? = null
        @JvmField
        var filePath: String = ""
        @JvmField
        var renameEnabled: Boolean = false
        @JvmField
        var pdfConfig: PdfConfiguration = PdfConfiguration()
        fun newInstance(
            pdfConfiguration: PdfConfiguration,
            path: String,
            rename: Boolean,
            callback: (View) -> Unit
        ): SheetPDFMenu {
            // The "this" qualifier is needed because the parameter shadows the companion field;
            // without it the assignment would target the read-only parameter and would not
            // compile.
            this.callback = callback
            filePath = path
            renameEnabled = rename
            pdfConfig = pdfConfiguration
            return SheetPDFMenu()
        }
    }

    override fun SheetPdfMenuBinding.onBindingCreated() {
        // Each listener dismisses first and then hands the clicked view to callback; if callback
        // is null, the click only closes the sheet.
        appearanceLayout.setOnClickListener {
            this@SheetPDFMenu.dismiss()
            callback?.invoke(it)
        }
        layoutRestrictions.setOnClickListener {
            this@SheetPDFMenu.dismiss()
            callback?.invoke(it)
        }
        btnOpenWith.setOnClickListener {
            this@SheetPDFMenu.dismiss()
            callback?.invoke(it)
        }
        btnSelect.setOnClickListener {
            this@SheetPDFMenu.dismiss()
            callback?.invoke(it)
        }
        btnGoToPage.setOnClickListener {
            this@SheetPDFMenu.dismiss()
            callback?.invoke(it)
        }
        btnFav.setOnClickListener {
            this@SheetPDFMenu.dismiss()
            callback?.invoke(it)
        }
        btnRename.setOnClickListener {
            this@SheetPDFMenu.dismiss()
            callback?.invoke(it)
        }
        btnShare.setOnClickListener {
            this@SheetPDFMenu.dismiss()
            callback?.invoke(it)
        }
        btnDelete.setOnClickListener {
            this@SheetPDFMenu.dismiss()
            callback?.invoke(it)
        }
    }


    override fun SheetPdfMenuBinding.onBindingReleased() {
        // The name and size come straight from the path, and a missing file reports a length of 0,
        // so it shows "0 B".
        val pdfFile = File(filePath)
        txtFilename.text = pdfFile.name
        val length = pdfFile.length()
        // Human-readable size in 1000-based units
        txtFileSize.text = if (length <= 0L) {
            "0 B"
        } else {
            val units = arrayOf("B", "kB", "MB", "GB", "TB")
            val size = length.toDouble()
            // digitGroups is the whole part of log base 1000: for 1,500,000 bytes, 6.18 / 3 = 2.06
            // gives 2, and 1,500,000 / 1000^2 = 1.5 formats as "1.5 MB".
            val digitGroups = (Math.log10(size) / Math.log10(1000.0)).toInt()
            DecimalFormat("#,##0.#").format(size / Math.pow(1000.0, digitGroups.toDouble())) + " " + units[digitGroups]
        }
        // The extension is matched case-sensitively and without the dot, and any other extension
        // leaves the image and views unchanged.
        when (pdfFile.extension) {
            "pdf" -> {
                imgFileType.setImageResource(2131231257)
                d_2.e(btnPage)
            }

            "doc", "docx" -> imgFileType.setImageResource(2131231239)
            "xls", "xlsx" -> {
                imgFileType.setImageResource(2131231272)
                d_2.d(btnPage)
                d_2.d(appearanceLayout)
            }

            "ppt", "pptx" -> imgFileType.setImageResource(2131231260)
            "txt" -> imgFileType.setImageResource(2131231268)
            "xml" -> imgFileType.setImageResource(2131231273)
        }
        // These three always get d_2.d, and the rename button then also gets d_2.e when
        // renameEnabled is true, so that later call decides its final state.
        d_2.d(btnFav)
        d_2.d(btnRename)
        d_2.d(btnDelete)
        if (renameEnabled) {
            d_2.e(btnRename)
        }
        // Each flag in pdfConfig picks one of two labels, and for orientation and continuity also
        // a leading drawable.
        if (pdfConfig.isHorizontal) {
            txtOrientationOption.text = getString(2132019063)
            txtOrientationOption.setCompoundDrawablesWithIntrinsicBounds(
                requireContext().getDrawable(2131231429),
                null,
                null,
                null
            )
        } else {
            txtOrientationOption.text = getString(2132017968)
            txtOrientationOption.setCompoundDrawablesWithIntrinsicBounds(
                requireContext().getDrawable(2131231428),
                null,
                null,
                null
            )
        }
        if (pdfConfig.isContinuous) {
            txtContinuousOption.text = getString(2132018407)
            txtContinuousTitle.setCompoundDrawablesWithIntrinsicBounds(
                requireContext().getDrawable(2131231433),
                null,
                null,
                null
            )

        } else {
            txtContinuousOption.text = getString(2132017473)
            txtContinuousTitle.setCompoundDrawablesWithIntrinsicBounds(
                requireContext().getDrawable(2131231432),
                null,
                null,
                null
            )
        }
        if (pdfConfig.isDark) {
            txtTitleAuto.text = getString(2132017522)
        } else {
            txtTitleAuto.text = getString(2132018055)
        }
    }
}
