/*
 * Application entry point that sets up process-wide services once per launch. In order, onCreate
 * brings up Firebase, Mobile Ads, the network-only remote fetches, Koin injection, the saved night
 * mode, the app-open manager, the installation ID and a BouncyCastle provider. Steps that can fail
 * inside try/catch only log, so startup continues past them. The companion exposes the running
 * instance to code without a Context.
 */
package com.file.manager.file.organizer.file.explorer.manage.files

import app.activity.isNetworkAvailable
import app.core.AppPreferences
import ads.config.fetchInstallationToken

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate

import com.bumptech.glide.d_2
import com.melvalio.notifications.firebase.MessagingService
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.AppOpenManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.RemoteConfigSplashPremium
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.AppTheme
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp

import java.security.Security

import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class AppClass : Application() {
    override fun onCreate() {
        super.onCreate()
        // Set first so anything started below can already reach AppClass.instance.
        instance = this
        // Initializes only when no default app exists yet; a failure is logged and startup goes
        // on.
        if (FirebaseApp.getApps(this).isEmpty()) {
            try {
                FirebaseApp.initializeApp(this)
            } catch (e: Exception) {
                Log.e("AppClass", "Failed to initialize Firebase", e)
            }
        }
        MobileAds.initialize(this)
        if (isNetworkAvailable(this)) {
            fetchInstallationToken(3, 2000L)
            RemoteConfigSplashPremium.fetchConfig(3, 2000L)
        }

        d_2.a = PreferenceManager.getDefaultSharedPreferences(this)
        startKoin {
            androidContext(this@AppClass)
            modules(
                appModule,
                repoModule,
                viewModelModule
            )
        }

        // Set default theme mode based on user preference
        val sharedPreferences: SharedPreferences = AppPreferences.preferences
        // A missing key resolves to LIGHT and is written back, so the key exists afterwards; a
        // stored string matching no AppTheme name makes valueOf throw, and nothing here catches
        // it.
        val themeName = sharedPreferences.getString("app_theme", AppTheme.LIGHT.name)
        val theme = AppTheme.valueOf(themeName ?: AppTheme.LIGHT.name)
        
        val edit = sharedPreferences.edit()
        edit.putString("app_theme", theme.name)
        edit.apply()

        val preferences: SharedPreferences = AppPreferences.preferences
        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written.
        val storedTheme = preferences.getString("app_theme", AppTheme.LIGHT.name)
        val currentTheme = AppTheme.valueOf(
            (storedTheme ?: AppTheme.LIGHT.name)
        )
        // For example, a stored "DARK" gives MODE_NIGHT_YES, set process-wide before any activity
        // starts.
        val mode =
            when (currentTheme) {
                AppTheme.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                AppTheme.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                AppTheme.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        AppCompatDelegate.setDefaultNightMode(mode)


        AppOpenManager(this)

        try {
            // FirebaseInstallations.getInstance throws IllegalStateException when no default
            // FirebaseApp exists, which happens if the init above failed.
            MessagingService.fetchInstallationId { }
        } catch (e: IllegalStateException) {
            Log.e("AppClass", "Firebase not initialized for MessagingService", e)
        }

        try {
            // Leftover BouncyCastle-named providers are removed and a new one added only when
            // nothing is registered as "BC"; addProvider appends it at the lowest preference.
            val provider = Security.getProvider("BC")
            if (provider == null) {
                // Remove any conflicting BouncyCastle providers before adding our own
                val providers = Security.getProviders()
                for (p in providers) {
                    val name = p.name
                    if (name.contains("BouncyCastle") && p != provider) {
                        try {
                            Security.removeProvider(p.name)
                            Log.d("AppClass", "Removed conflicting provider: ${p.name}")
                        } catch (e: Exception) {
                            Log.w("AppClass", "Failed to remove provider: ${p.name}", e)
                        }
                    }
                }
                Security.addProvider(BouncyCastleProvider())
                Log.d("AppClass", "BouncyCastle provider added successfully")
            } else {
                Log.d("AppClass", "BouncyCastle provider already exists: ${provider.name} ${provider.version}")
            }
        } catch (e: Exception) {
            Log.e("AppClass", "Failed to add BouncyCastle provider", e)
        }
    }

    companion object {
        /**
         * Null until onCreate runs; only this class assigns it.
         */
        var instance: AppClass? = null
            private set
    }
}
