package com.file.manager.file.organizer.file.explorer.manage.files.ui.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * The star rating bar of the rating layouts (RatingBarBinding, MediaAdBinding); the bindings only
 * find it and hand it on, so it adds nothing to the rating bar it is.
 */
class SimpleRatingBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.ratingBarStyle
) : AppCompatRatingBar(context, attrs, defStyleAttr)
