/*
 * Wraps the single show flag that Gson reads from the JSON key show.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShowPremiumData(
    @SerializedName("show")
    val show: Boolean
)
