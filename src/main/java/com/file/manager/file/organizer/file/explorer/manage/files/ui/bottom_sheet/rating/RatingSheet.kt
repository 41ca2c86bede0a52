package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rating

import android.annotation.SuppressLint
import android.widget.RatingBar
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetRatingBinding

@SuppressLint("UnsafeOptInUsageError")
class RatingSheet : BaseBottomSheetFragment<SheetRatingBinding>(
    SheetRatingBinding::bind,
    R.layout.sheet_rating
) {

    override fun SheetRatingBinding.onBindingCreated() {
        // Only the cancel path runs defaultCallback, and it runs before the sheet closes.
        btnCancel.setOnClickListener {
            defaultCallback.invoke()
            dismiss()
        }
        // Any rating change closes the sheet without invoking defaultCallback.
        ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, _, _ ->
                dismiss()
            }
    }

    /** Closes the sheet (RatingSheetClickHandler, before it acts on the choice). */
    fun closeSheet() {
        dismiss()
    }

    override fun SheetRatingBinding.onBindingReleased() {
        // The cancel button is only shown while the flag is not set
        d_2.f(btnCancel, !cancelHidden)
    }

    /**
     * Both fields live in the companion, so every instance shares them; assign them before showing
     * the sheet.
     */
    companion object {
        var defaultCallback: () -> Unit = {};
        var cancelHidden = false;
    }


}
