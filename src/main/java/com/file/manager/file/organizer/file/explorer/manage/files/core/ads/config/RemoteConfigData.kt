/*
 * Gson-keyed settings for one ad placement: an enable switch and an ad id, defaulting to enabled
 * with an empty id.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class RemoteConfigData(
    @JsonKey("enable")
    val enable: Boolean = true,
    @JsonKey("adId")
    val adId: String = ""
)
