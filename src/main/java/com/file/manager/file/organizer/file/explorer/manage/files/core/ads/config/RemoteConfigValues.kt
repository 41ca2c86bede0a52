/*
 * Holds the ad settings read from a remote JSON config, with one property per ad placement keyed
 * by its @SerializedName string. Every constructor parameter has a default, so Kotlin also emits a
 * no-argument constructor. Gson builds the object through that constructor, so any key missing
 * from the JSON keeps its default. Most placements use RemoteConfigData built from true and an ad
 * unit string. The nb_splash entry instead uses RemoteConfigDataNativeBanner, which takes two unit
 * strings.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoteConfigValues(

    @SerializedName("app_open")
    val appOpen: RemoteConfigData = RemoteConfigData(true, "ca-app-pub-0000000000000000/0000000000"),

    @SerializedName("splash_app_open")
    val splashAppOpen: RemoteConfigData = RemoteConfigData(true, "ca-app-pub-0000000000000000/0000000000"),

    @SerializedName("nb_splash")
    val splashNativeBanner: RemoteConfigDataNativeBanner = RemoteConfigDataNativeBanner(
        true,
        "ca-app-pub-0000000000000000/0000000000",
        "ca-app-pub-0000000000000000/0000000000",
    ),
    @SerializedName("native_home")
    val homeNative: RemoteConfigData = RemoteConfigData(true, "ca-app-pub-0000000000000000/0000000000"),

    @SerializedName("home_collap_banner")
    val homeCollapsBanner: RemoteConfigData = RemoteConfigData(true, "ca-app-pub-0000000000000000/0000000000"),

    @SerializedName("native_language")
    val languageNative: RemoteConfigData = RemoteConfigData(true, "ca-app-pub-0000000000000000/0000000000"),

    @SerializedName("native_storage")
    val storageNative: RemoteConfigData = RemoteConfigData(true, "ca-app-pub-0000000000000000/0000000000"),

    @SerializedName("native_exit")
    val exitNative: RemoteConfigData = RemoteConfigData(true, "ca-app-pub-0000000000000000/0000000000"),

    @SerializedName("native_safe")
    val safeNative: RemoteConfigData = RemoteConfigData(true, "ca-app-pub-0000000000000000/0000000000"),

    @SerializedName("native_trash")
    val trashNative: RemoteConfigData = RemoteConfigData(true, "ca-app-pub-0000000000000000/0000000000"),

    @SerializedName("native_manage_pc")
    val managePCNative: RemoteConfigData = RemoteConfigData(true, "ca-app-pub-0000000000000000/0000000000"),

    @SerializedName("native_category")
    val categoryNative: RemoteConfigData = RemoteConfigData(true, "ca-app-pub-0000000000000000/0000000000"),

    @SerializedName("banner_preview")
    val previewBanner: RemoteConfigData = RemoteConfigData(true, "ca-app-pub-0000000000000000/0000000000"),

    @SerializedName("int_splash")
    val splashInterstitial: RemoteConfigData = RemoteConfigData(true, "ca-app-pub-0000000000000000/0000000000"),

    @SerializedName("int_intent_splash")
    val splashIntentInterstitial: RemoteConfigData = RemoteConfigData(true, "ca-app-pub-0000000000000000/0000000000"),

    @SerializedName("int_category_back")
    val catBackInterstitial: RemoteConfigData = RemoteConfigData(true, "ca-app-pub-0000000000000000/0000000000"),

    @SerializedName("int_intent_back")
    val intentBackInterstitial: RemoteConfigData = RemoteConfigData(true, "ca-app-pub-0000000000000000/0000000000")
)
