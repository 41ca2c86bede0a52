/*
 * Implements one two-argument callback whose behaviour depends on the integer type. The target is
 * cast to the object that branch acts on, and the arguments to that branch's types, so a wrong
 * pairing fails with ClassCastException. Types 0, 1, 3, 4 and 7 finish a splash activity's consent
 * step: when the first Boolean is true, the second is stored as is_consent_done, and then that
 * activity's ad flow starts. Type 2 searches for several strings, 5 and 6 forward restore
 * progress, and any other type toggles the photo viewer's header and footer.
 */
package app.splash

import kotlin.Function2
import kotlin.text.regionMatches
import kotlin.text.indexOf
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityPhotoViewerBinding as PhotoViewerBinding
import app.photoviewer.ViewerChromeToggle as ViewerChromeHider
import app.photoviewer.ViewerChromeHider as ViewerChromeToggle
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder.RestoreSafeTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.trash.RestoreTrashTask
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio_splash.AudioSplashActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.doc_splash.EvtaTraActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_splash.PDFSplashActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.splash.SplashActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_splash.VideoSplashActivity
import kotlin.Unit

class SplashConsentCallback(
    private val type: Int,
    private val target: Any?
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (type) {
        0 -> {
            val activity = target as SplashActivity
            val adsToConsent = p1 as Boolean
            val consentDone = p2 as Boolean
            // The stored flag is left untouched when the first argument is false; the ad flow
            // starts either way.
            if(adsToConsent) {
                val editor = d_2.a.edit()
                editor.putBoolean("is_consent_done", consentDone)
                editor.apply()
            }
            activity.loadAds()
            Unit
        }
        1 -> {
            val activity = target as VideoSplashActivity
            val adsToConsent = p1 as Boolean
            val consentDone = p2 as Boolean
            if(adsToConsent) {
                val editor = d_2.a.edit()
                editor.putBoolean("is_consent_done", consentDone)
                editor.apply()
            }
            activity.startAdFlow()
            Unit
        }
        2 -> {
            // Finds the first of the strings occurring at or after the start index; yields (index, length)
            val list = target as List<*>
            val containsParam1 = p1 as CharSequence
            var p2 = p2 as Int
            run {
                // With one string this is a plain case-sensitive indexOf from p2. With several,
                // every position from p2 (raised to 0 if negative) through the length is tried in
                // turn, and the list is scanned in order at each position. The earliest position
                // wins, and at a tie the string listed first wins: ["ab", "abc"] in "xabc" from 0
                // gives (1, "ab"), mapped below to (1, 2). No match gives null.
                if(list.size == 1) {
                    val first = list.single() as String
                    val index = containsParam1.indexOf(first, p2, false)
                    if (index < 0) null else index to first
                } else {
                    if(p2 < 0) p2 = 0
                    // regionMatches returns false where a string would run past the end, so the
                    // inclusive upper bound does not overrun the text.
                    for (currentIndex in p2..containsParam1.length) {
                        if(containsParam1 is String) {
                            val foundString = list.firstOrNull {
                                it as String
                                it.regionMatches(0, containsParam1, currentIndex, it.length, false)
                            } as String?
                            if (foundString != null)
                                return@run (currentIndex to foundString)
                        } else {
                            val foundString = list.firstOrNull {
                                it as String
                                it.regionMatches(0, containsParam1, currentIndex, it.length, false)
                            } as String?
                            if (foundString != null)
                                return@run (currentIndex to foundString)
                        }
                    }
                    null
                }
            }?.run { first to second.length }
        }
        3 -> {
            val activity = target as AudioSplashActivity
            val adsToConsent = p1 as Boolean
            val consentDone = p2 as Boolean
            if(adsToConsent) {
                val editor = d_2.a.edit()
                editor.putBoolean("is_consent_done", consentDone)
                editor.apply()
            }
            activity.showSplashAds()
            Unit
        }
        4 -> {
            val activity = target as EvtaTraActivity
            val adsToConsent = p1 as Boolean
            val consentDone = p2 as Boolean
            if(adsToConsent) {
                val editor = d_2.a.edit()
                editor.putBoolean("is_consent_done", consentDone)
                editor.apply()
            }
            activity.startAdFlow()
            Unit
        }
        5 -> {
            val task = target as RestoreSafeTask
            val progress = p1 as Double
            val size = p2 as Long
            // Progress and size are passed on as one Pair; with no callback set, the update is
            // dropped.
            task.callback?.consumeResult(progress to size)
            Unit
        }
        6 -> {
            val task = target as RestoreTrashTask
            val progress = p1 as Double
            val size = p2 as Long
            // Same forwarding as the safe-folder restore, but through resultCallback.
            task.resultCallback?.consumeResult(progress to size)
            Unit
        }
        7 -> {
            val activity = target as PDFSplashActivity
            val adsToConsent = p1 as Boolean
            val consentDone = p2 as Boolean
            if(adsToConsent) {
                val editor = d_2.a.edit()
                editor.putBoolean("is_consent_done", consentDone)
                editor.apply()
            }
            activity.startSplashFlow()
            Unit
        }
        else -> {
            val activity = target as PhotoViewerActivity
            // The string and index arguments are only type-checked; the toggle does not use them.
            p1 as String
            p2 as Int
            // Each call flips the flag: true fades the chrome out to alpha 0, false brings it back
            // to 1.
            activity.isReloadNeeded = !activity.isReloadNeeded
            val alpha = if (activity.isReloadNeeded) 0f else 1f
            (activity.binding as PhotoViewerBinding).run {
                // Header content and footer animate together. Their start and end actions get the
                // binding, with 0 for the header and 1 for the footer, and the end actions also
                // get the target alpha.
                header.content.animate()
                    .alpha(alpha)
                    .withStartAction(ViewerChromeToggle(this, 0))
                    .withEndAction(ViewerChromeHider(alpha, this, 0))
                    .start()
                footer.animate()
                    .alpha(alpha)
                    .withStartAction(ViewerChromeToggle(this, 1))
                    .withEndAction(ViewerChromeHider(alpha, this, 1))
                    .start()
            }
            Unit
        }
    }
}
