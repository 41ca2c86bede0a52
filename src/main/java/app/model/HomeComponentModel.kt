/*
 * Feeds a home screen row; subTitle is an ObservableField so bound views see later text changes,
 * and both visibility flags default to true.
 */
package app.model

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField

data class HomeComponentModel(
    val title: String?,
    val subTitle: ObservableField<String>?,
    val subTitleVisibility: Boolean = true,
    val arrowVisibility: Boolean = true,
    val iconDrawable: Drawable?
)
