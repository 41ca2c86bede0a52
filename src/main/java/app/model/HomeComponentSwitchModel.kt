/*
 * Describes a home screen row with a switch; isSwitchOn is an ObservableBoolean starting false, so
 * bound views update whenever it is set.
 */
package app.model

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

data class HomeComponentSwitchModel(
    val title: String?,
    val subTitle: ObservableField<String>?,
    val subTitleVisibility: Boolean = true,
    val iconDrawable: Drawable?,
    val isSwitchOn: ObservableBoolean = ObservableBoolean(false)
)
