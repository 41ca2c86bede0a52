/*
 * One object implements six listener interfaces, so a single class can act as a toolbar menu
 * handler, activity-result callback, task success and completion listener, swipe-refresh listener
 * and window-insets listener for several screens. Each callback casts target to the one type it
 * expects. kind picks the branch only in onMenuItemClick and onComplete, and the other callbacks
 * ignore it. Every cast uses as, so a target that does not match the callback that fires throws
 * ClassCastException. No state changes between calls beyond the two constructor values.
 */
package app.dispatch

import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import kotlin.Function1 as SuccessCallback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives.ArchiveActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.detail.AudioDetailsActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin.RecycleBinActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot.ScreenShootActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.verify_question.VerifyQuestionActivity
import com.google.android.material.button.MaterialButton
import com.google.firebase.messaging.FirebaseMessaging
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityRecycleBinBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivitySafeFolderBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityVerifyQuestionBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityStorageBinding as BrowseState
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivitySearchBinding as DownloadRequest
import app.activity.createIntentWithExtras as createIntent
import app.dispatch2.SafeFolderClickListener
import messaging.TopicSubscriptionCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

/**
 * kind values handled here are 0, 4, 6 and 26 for menu clicks, with any other value falling to the
 * audio branch, and 8 for task completion. Any kind other than 8 makes onComplete do nothing.
 */
class DispatchingCallback(val kind: Int, val target: Any?) :
    androidx.appcompat.widget.Toolbar.OnMenuItemClickListener,
    OnSuccessListener<Any?>,
    androidx.activity.result.ActivityResultCallback<Any?>,
    OnCompleteListener<Any?>,
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener,
    androidx.core.view.OnApplyWindowInsetsListener
{

    // Reads the string list stored under android.speech.extra.RESULTS from the returned intent and
    // copies its first entry into the search field. Nothing happens when the intent is missing or
    // the result code is not -1.
    override fun onActivityResult(value: Any?) {
        val activity = target as SearchActivity
        val result = value as ActivityResult
        val data = result.data
        if (data != null && result.resultCode == -1) {
            val matches = data.getStringArrayListExtra("android.speech.extra.RESULTS")!!
            val text: String = matches[0]
            // An empty first entry leaves the current search text as it was.
            if (text.length > 0) {
                (activity.getBinding() as DownloadRequest).edtSearch.setText(text)
            }
        }
    }


    // Only kind 8 reacts. callback gets true only when the task succeeded with a non-empty string,
    // after both topic subscriptions have been issued.
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            8 -> {
                val callback = target as TopicSubscriptionCallback
                if (task.isSuccessful) {
                    // The result is read only inside the isSuccessful check, because reading the
                    // result of a failed Task throws.
                    val token = task.result as String?
                    if (token != null && token.length != 0) {
                        val messaging = FirebaseMessaging.getInstance()
                        Log.e("TAG", "subscribeToTopic: subscribed file_manager")
                        // The topic names are hidden in the code; only their indices (20, 21) show, passed as given.
                        messaging.subscribeToTopic(20.toString())
                        messaging.subscribeToTopic(21.toString())
                        // The return skips the failure log and the false callback below.
                        // subscribeToTopic returns its own task, which is not awaited, so true
                        // means a non-empty value was present, not that the subscriptions
                        // finished.
                        callback.invoke(true)
                        return
                    }
                }
                // Reached both when the task failed and when it succeeded with a null or empty
                // string. In the second case task.exception is null, so the log carries no stack
                // trace.
                Log.e("TAG", "subscribeToTopic: ID was empty or task failed", task.exception)
                callback.invoke(false)
            }
        }
    }

    // Reloads the directory named by the last breadcrumb by passing its path to navigateTo. Any
    // exception, including one from reading the breadcrumbs, is swallowed, so a failed refresh
    // leaves the screen unchanged.
    override fun onRefresh() {
        val activity = target as StorageActivity
        try {
            activity.navigateTo((activity.getBinding() as BrowseState).breadcrumbs.getLastItem().path)
        } catch (e: Exception) {
            // Navigation errors are ignored
        }
    }


    // Pads the root view by the insets of type 519. It sets the bottom margin of btnSave to the
    // bottom inset of type 8 while that type is visible, and to a dimension resource otherwise.
    // For example, a visible type-8 inset of 800 px gives a margin of 800.
    override fun onApplyWindowInsets(view: View, insets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        val activity = target as VerifyQuestionActivity
        val impl = insets
        val imeVisible = impl.isVisible(8)
        val imeBottom = impl.getInsets(8).bottom
        val bars = impl.getInsets(519)
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        val btnSave: View = (activity.binding as ActivityVerifyQuestionBinding).btnSave
        val params = btnSave.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = if (!imeVisible) activity.resources.getDimensionPixelSize(2131165305) else imeBottom
        // Assigning layoutParams back makes the button request a new layout, which mutating params
        // alone would not do.
        btnSave.layoutParams = params
        // The insets are returned unchanged rather than consumed.
        return insets
    }


    // Each kind maps to one activity. Item id 2131362098 enters selection mode with all items
    // selected, and 2131362095 opens SearchActivity in the branches that check for it. Returning
    // false reports the click as unhandled.
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return when (kind) {
            0 -> {
                val activity = target as RecycleBinActivity
                var handled = false
                if (item!!.itemId == 2131362098) {
                    // When selection mode is already active, the click is still reported as
                    // handled but changes nothing, so repeated taps do not re-register listeners
                    // or reselect items.
                    if (!activity.isActionModeActive) {
                        activity.startSelection()
                        // The left and right selection-bar buttons get ClickDispatcher listeners
                        // with 1 and 2. Kind 4 does the same with SafeFolderClickListener and 0
                        // and 1.
                        val buttons = (activity.getBinding() as ActivityRecycleBinBinding).selectionBar
                        (buttons.leftButton as MaterialButton).setOnClickListener(ClickDispatcher(activity, 1))
                        (buttons.rightButton as MaterialButton).setOnClickListener(ClickDispatcher(activity, 2))
                        activity.trashAdapter.enableSelection()
                        // Passing the full index range selects every item: 5 items select 0..4,
                        // and an empty list gives an empty range.
                        activity.selectIndices(activity.trashAdapter.items.indices)
                    }
                    handled = true
                }
                handled
            }
            4 -> {
                val activity = target as SafeFolderActivity
                var handled = false
                if (item!!.itemId == 2131362098) {
                    if (!activity.isActionModeActive) {
                        activity.startSelection()
                        val buttons = (activity.getBinding() as ActivitySafeFolderBinding).selectionBar
                        (buttons.leftButton as MaterialButton).setOnClickListener(SafeFolderClickListener(activity, 0))
                        (buttons.rightButton as MaterialButton).setOnClickListener(SafeFolderClickListener(activity, 1))
                        activity.adapter.enableSelection()
                        activity.selectIndices(activity.adapter.items.indices)
                    }
                    handled = true
                }
                handled
            }
            6 -> {
                val activity = target as ScreenShootActivity
                val itemId = item!!.itemId
                // Unlike kinds 0 and 4, this branch returns early with false for any other id, and
                // both matching ids report true.
                if (itemId == 2131362095) {
                    activity.startActivity(
                        activity.createIntent(SearchActivity::class.java)
                    )
                } else {
                    if (itemId != 2131362098) {
                        return false
                    }
                    if (!activity.isActionModeActive) {
                        activity.startSelection()
                        activity.initSelectionLayout()
                        activity.adapter.enableSelection()
                        activity.selectIndices(activity.adapter.files.indices)
                    }
                }
                true
            }
            26 -> {
                val activity = target as ArchiveActivity
                // This branch accepts a null item and treats it as unhandled, while the other
                // branches require a non-null item.
                val itemId: Int? = item?.itemId
                if (itemId == null || itemId != 2131362098) {
                    if (itemId == null || itemId != 2131362095) {
                        return false
                    }
                    // Opens the search screen with filter ARCHIVE, whereas kind 6 opens it with no
                    // extras.
                    activity.startActivity(
                        activity.createIntent(
                            SearchActivity::class.java,
                            Pair("filter", "ARCHIVE")
                        )
                    )
                } else if (!activity.isActionModeActive) {
                    activity.startSelection()
                    activity.initSelectionLayout()
                    activity.adapter.enableSelection()
                    activity.selectIndices(activity.adapter.items.indices)
                }
                true
            }
            else -> {
                // Every kind not listed above lands here, so target must then be an
                // AudioDetailsActivity. Only the search id is handled, with filter AUDIO.
                val activity = target as AudioDetailsActivity
                var handled = false
                if (item!!.itemId == 2131362095) {
                    activity.startActivity(
                        activity.createIntent(
                            SearchActivity::class.java,
                            Pair("filter", "AUDIO")
                        )
                    )
                    handled = true
                }
                handled
            }
        }
    }

    // Forwards the task result unchanged to target, which must be a one-argument function. Its
    // return value is discarded.
    override fun onSuccess(result: Any?) {
        (target as SuccessCallback<Any?, *>).invoke(result)
    }

}
