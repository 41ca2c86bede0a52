/*
 * A bottom sheet that shows one icon, a title and a subtitle, all passed as resource ids. show
 * puts the four ids into the arguments bundle and adds the sheet under a fixed tag. When the
 * layout is bound, onBindingCreated reads the ids back through the getters and fills the views.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder

import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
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
    // Read from the arguments, which a sheet rebuilt after a rotation gets back.
    val icon get() = requireArguments().getInt("icon")
    /**
     * Each getter reads the bundle on every access, so the sheet must have arguments;
     * requireArguments throws when none are set.
     */
    val iconTint get() = requireArguments().getInt("iconTint")
    val title get() = requireArguments().getInt("title")
    val subtitle get() = requireArguments().getInt("subtitle")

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
                // These keys must match the getters above; getInt returns 0 for a key the bundle
                // lacks.
                arguments = bundleOf("icon" to icon, "iconTint" to iconTint, "title" to title, "subtitle" to subtitle)
            }.show(fragmentManager, "MoreInfoBottomSheet")
        }
    }

    override fun SheetMoreInfoBinding.onBindingCreated() {
        ivIcon.setImageResource(icon)
        // getColor turns the colour resource id into a colour value, and valueOf wraps it so the
        // same tint applies in every view state.
        ivIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), iconTint))
        tvTitle.setText(title)
        tvSubtitle.setText(subtitle)
        // The close button only dismisses the sheet and passes nothing back to the caller.
        btnClose.setOnClickListener { dismiss() }
    }
}
