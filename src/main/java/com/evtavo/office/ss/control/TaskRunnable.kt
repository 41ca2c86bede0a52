/*
 * Runs one deferred action chosen by the integer taskId. It first casts target and payload to the
 * types that action needs, then calls into that object. Target and payload are fixed at
 * construction, so each action gets its own instance to pass to whatever executes Runnables. Two
 * ids update a progress dialog from a (done, total) pair, one forwards a list to a holder's
 * listener, and one hands a boolean flag to a callback. One tears down playback before a
 * completion callback, and the rest call static helpers.
 */
package com.evtavo.office.ss.control

import ads.AppOpenAdHolder
import android.app.Activity
import android.widget.RelativeLayout
import kotlin.Function1 as BooleanCallback
import com.melvalio.musicplayer.MusicService.PlaybackManager
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer.DocumentViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.copy_move.CopyMoveDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.trash.TrashDialog
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import app.ui.helpers.ToastUtils as ActivityErrors
import kotlin.Function0 as Callback
import kotlin.jvm.internal.Ref

/**
 * Runnable that performs one of several small tasks, selected by [taskId], on [target] with [payload].
 */
class TaskRunnable(
    @JvmField val taskId: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Runnable {


    override fun run() {
        // Ids that are not listed do nothing. A target or payload of the wrong type throws
        // ClassCastException here and is not ignored.
        when (taskId) {
            0 -> {
                SSControl.applyAction(target as SSControl, payload)
            }

            7 -> {
                DocumentViewerActivity.setupWordLayout(target as DocumentViewerActivity, payload as RelativeLayout)
            }

            19 -> {
                val dialog = target as CopyMoveDialog
                // The pair holds the completed count first and the total second.
                val progress = payload as Pair<*, *>
                val binding = dialog.binding
                // A null binding makes the task do nothing, so an update that arrives after the
                // dialog's views are gone has no effect.
                if (binding != null) {
                    val indicator = binding.progressIndicator as LinearProgressIndicator
                    val total = progress.second as Number
                    val done = progress.first as Number
                    // Max is set before progress because a progress bar clamps progress to its
                    // current max, and the reverse order could cut the value off.
                    indicator.setMax(total.toInt())
                    indicator.setProgress(done.toInt())
                    (binding.progressLabel as MaterialTextView).text =
                        dialog.getString(2132019143) + " " + done.toInt() + "/" + total.toInt()
                    // For 3 of 4 items this gives 0.75 × 100 = 75.0, shown as "75%".
                    val percent = done.toInt().toDouble() / total.toInt().toLong() * 100
                    (binding.percentLabel as MaterialTextView).text = percent.toInt().toString() + "%"
                }
            }

            20 -> {
                val holder = target as AppOpenAdHolder
                val items = payload as List<*>?
                holder.listener.onResult(holder.source, items)
            }

            21 -> {
                ActivityErrors.showError(target as Activity, payload as Exception)
            }

            22 -> {
                (target as BooleanCallback<Boolean, *>).invoke((payload as Ref.BooleanRef).element)
            }

            23 -> {
                val manager = target as PlaybackManager
                val callback = payload as Callback<*>
                val connection = manager.connection
                if (connection != null) {
                    connection.close()
                }
                // The connection is closed and the manager released before the callback runs, so
                // the callback sees playback already torn down.
                manager.release()
                callback.invoke()
            }

            24 -> {
                val dialog = target as TrashDialog
                val progress = payload as Pair<*, *>
                val binding = dialog.binding
                // This is the same progress update as id 19, applied to the trash dialog's
                // binding.
                if (binding != null) {
                    val indicator = binding.progressIndicator as LinearProgressIndicator
                    val total = progress.second as Number
                    val done = progress.first as Number
                    indicator.setMax(total.toInt())
                    indicator.setProgress(done.toInt())
                    (binding.progressLabel as MaterialTextView).text =
                        dialog.getString(2132019143) + " " + done.toInt() + "/" + total.toInt()
                    val percent = done.toInt().toDouble() / total.toInt().toLong() * 100
                    (binding.percentLabel as MaterialTextView).text = percent.toInt().toString() + "%"
                }
            }

        }
    }

}
