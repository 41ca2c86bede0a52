/*
 * Ends the PictureInPictureServices service by its explicit class; stopService returns false
 * rather than failing when no instance is running, and that result is not used here.
 */
package app.activity

import android.content.Context
import android.content.Intent
import com.file.manager.file.organizer.file.explorer.manage.files.core.services.PictureInPictureServices

/**
 * Stops the pop-up player's service, which removes its overlay window and notification; does
 * nothing when it isn't running.
 */
fun stopPictureInPictureService(context: Context) {
    context.stopService(Intent(context, PictureInPictureServices::class.java))
}
