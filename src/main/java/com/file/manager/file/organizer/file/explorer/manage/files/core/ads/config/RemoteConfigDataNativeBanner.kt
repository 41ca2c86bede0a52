/*
 * Settings for one placement that carries both a banner and a native unit id under a single enable
 * switch, using snake_case JSON keys.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class RemoteConfigDataNativeBanner(
    @JsonKey("enable")
    val enable: Boolean = true,
    @JsonKey("banner_id")
    val bannerId: String = "",
    @JsonKey("native_id")
    val nativeId: String = ""
)
