package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rating

import android.annotation.SuppressLint
import android.widget.RatingBar
import app.rating.RatingSheetClickHandler
import app.util.DialogActions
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
        // The cancel path runs defaultCallback before the sheet closes.
        btnCancel.setOnClickListener {
            defaultCallback.invoke()
            dismiss()
        }
        // A rating the user sets: four stars or more open the store page, fewer the feedback mail.
        ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, fromUser ->
                if (fromUser) {
                    DialogActions.launch(this@RatingSheet, RatingSheetClickHandler(this@RatingSheet, if (rating >= 4) 0 else 1))
                }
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
