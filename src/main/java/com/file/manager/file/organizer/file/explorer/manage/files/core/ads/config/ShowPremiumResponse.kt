/*
 * Maps the show_premium JSON object; when that key is absent, Gson keeps the default with show set
 * to true.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShowPremiumResponse(
    @SerializedName("show_premium")
    val showPremium: ShowPremiumData = ShowPremiumData(show = true)
)
