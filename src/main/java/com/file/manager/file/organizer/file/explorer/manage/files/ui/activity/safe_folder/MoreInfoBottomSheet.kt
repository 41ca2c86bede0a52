/*
 * Shows an informational bottom sheet. Its icon, tint, title and subtitle are resource ids that
 * show sets before the sheet is displayed; onBindingCreated reads them once when the view is
 * built. The close button only dismisses the sheet. Nothing here changes after display, so new
 * content needs a new sheet through show.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder

import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetMoreInfoBinding

/**
 * Shows an icon, a title and an explanation, with a button that closes the sheet.
 */
class MoreInfoBottomSheet : BaseBottomSheetFragment<SheetMoreInfoBinding>(
    SheetMoreInfoBinding::bind,
    R.layout.sheet_more_info
) {
    /**
     * Each id starts at 0 and must be set before the view is built; show sets all four.
     */
    var icon = 0
    var iconTint = 0
    var title = 0
    var subtitle = 0

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            isSafeFolder: Boolean,
            @DrawableRes icon: Int,
            @ColorRes iconTint: Int,
            @StringRes title: Int,
            @StringRes subtitle: Int
        ) {
            MoreInfoBottomSheet().apply {
                this.icon = icon
                this.iconTint = iconTint
                this.title = title
                this.subtitle = subtitle
            }.show(fragmentManager, "MoreInfoBottomSheet")
        }
    }

    override fun SheetMoreInfoBinding.onBindingCreated() {
        ivIcon.setImageResource(icon)
        // The tint is a color resource id. It is resolved to a color with the sheet's context and
        // wrapped in a single-color ColorStateList, so every view state uses the same tint.
        ivIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), iconTint))
        tvTitle.setText(title)
        tvSubtitle.setText(subtitle)
        btnClose.setOnClickListener { dismiss() }
    }
}
