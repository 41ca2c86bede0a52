/*
 * One instance can serve as a task failure listener, a task completion listener or a toolbar menu
 * listener. kind is its only state, and only onFailure reads it.
 */
package app.callbacks

import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

/**
 * Listeners that capture nothing, selected by [kind]: 9 is the failure of the Google sign-in
 * task of the Drive screen, which is logged. The Drive move task's completion (10) and the music
 * player's toolbar menu (24) have no written case: their sites show no work for them, so a
 * completion does nothing and a menu click is left unhandled.
 */
class MultiCallbackHandler(val kind: Int) :
    OnFailureListener,
    OnCompleteListener<Any?>,
    Toolbar.OnMenuItemClickListener {

    override fun onFailure(e: Exception) {
        when (kind) {
            // A null exception message is logged as the text null.
            9 -> Log.e("GoogleDrive", "Sign-in failed: ${e.message}")
            else -> Unit
        }
    }

    override fun onComplete(task: Task<Any?>) = Unit

    /**
     * Returning false reports the menu click as not handled, leaving it to any other handler.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean = false
}
