package app.compat

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour [id] resolved against this context's theme. */
fun Context.getColorRes(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)
