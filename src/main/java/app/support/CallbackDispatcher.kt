/*
 * Routes many Android, AndroidX and Google Play services callback interfaces through one class.
 * The constructor's kind picks which branch runs, and target is cast to whatever that branch
 * needs. The two constructor values are the only shared state, so a kind that does not match its
 * target surfaces as a ClassCastException only when the callback fires. Some handlers lead back
 * into the class: the sign-in result for kind 10 registers a new kind-9 instance as a success
 * listener, and onSuccess then forwards the result to a Function1. Other handlers update the
 * target screen's preferences, dialogs or layout directly.
 */
package app.support

import android.app.Activity
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Display
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatEditText
import androidx.activity.ComponentActivity as ResultHost
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityQuestionBinding
import app.ui.helpers.ToastUtils as ToastHelper
import app.model.PdfConfiguration as PdfMenuState
import app.core.AppPreferences
import app.util.ContextUtils
import app.util.DialogActions
import app.dialog.actions.ExitDialogRateAction
import app.rating2.RatingCallback
import com.melvalio.example.ftp_client.ui.fragment.file_explore.FileExploreFragment
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.other_storage.OtherStorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.path_selection.PathSelectionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_viewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.question.QuestionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.pdf_menu.SheetPDFMenu
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.exit_dialog.ExitDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.rating.RatingDialog
import com.google.android.material.search.SearchBar
import java.util.concurrent.CountDownLatch
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

// One object for many callback interfaces; [kind] selects which handler runs on [target].
class CallbackDispatcher(
    val kind: Int,
    val target: Any,
) :
    com.google.android.gms.tasks.OnSuccessListener<Any?>,
    Continuation<Any?, Any?>,
    ActivityResultCallback<Any?>,
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener,
    android.widget.RatingBar.OnRatingBarChangeListener,
    androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    androidx.appcompat.widget.Toolbar.OnMenuItemClickListener,
    com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener,
    androidx.core.view.OnApplyWindowInsetsListener {

    /**
     * Kind 10 handles a Google sign-in result on OtherStorageActivity. An OK result that carries
     * data starts account retrieval and returns early. Any other result falls through to a toast.
     */
    override fun onActivityResult(value: Any?) {
        when (kind) {
            10 -> {
                val activity = target as OtherStorageActivity
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val signInTask = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(data)
                        val onSignedIn = r7.a_2(activity, 2)
                        // Success is delivered on the main thread to a kind-9 dispatcher. Kind 9
                        // falls into the else branch of onSuccess, so onSignedIn must be a
                        // Function1 or the cast there fails.
                        signInTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, CallbackDispatcher(9, onSignedIn))
                        signInTask.addOnFailureListener(app.callbacks.MultiCallbackHandler(9))
                        return
                    }
                }
                // Reached when resultCode is not RESULT_OK or the intent is null; the message
                // comes from string resource 2132017749.
                val string = activity.getString(2132017749)
                ToastHelper.showToast(activity, string)
            }

            else -> {
                val host = target as ResultHost
                val enabled = value as Boolean
            }
        }
    }

    /**
     * Ignores kind: every swipe refresh calls updateUi on the target FileExploreFragment.
     */
    override fun onRefresh() {
        (target as FileExploreFragment).updateUi()
    }

    /**
     * Only changes made by the user act. Kind 15 targets ExitDialog and any other kind targets
     * RatingDialog. A rating of 4 or more passes 0 as the last constructor argument and anything
     * lower passes 1, so 3.5 stars gives 1 and 4.0 gives 0.
     */
    override fun onRatingChanged(bar: android.widget.RatingBar?, rating: Float, fromUser: Boolean) {
        when (kind) {
            15 -> {
                val dialog = target as ExitDialog
                if (fromUser) {
                    if (rating >= 4) {
                        DialogActions.launch(dialog, ExitDialogRateAction(dialog, rating, 0))
                    } else {
                        DialogActions.launch(dialog, ExitDialogRateAction(dialog, rating, 1))
                    }
                }
            }

            else -> {
                val dialog = target as RatingDialog
                if (fromUser) {
                    if (rating >= 4) {
                        DialogActions.launch(dialog, RatingCallback(dialog, 0))
                    } else {
                        DialogActions.launch(dialog, RatingCallback(dialog, 1))
                    }
                }
            }
        }
    }

    /**
     * Ignores kind and returns the insets unconsumed. The view is padded by inset type 519. The
     * save button's bottom margin follows the bottom of inset type 8 while that type is visible,
     * and falls back to dimension resource 2131165305 otherwise. The layoutParams are assigned
     * back so the new margin takes effect.
     */
    override fun onApplyWindowInsets(view: View, insets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        val activity = target as QuestionActivity
        val impl = insets
        val isKeyboardVisible = impl.isVisible(8)
        val imeHeight = impl.getInsets(8).bottom
        val systemInsets = impl.getInsets(519)
        view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)
        val btnSave = (activity.binding as ActivityQuestionBinding).saveButton
        val params = btnSave.layoutParams
            as ViewGroup.MarginLayoutParams
        params.bottomMargin = if (isKeyboardVisible) {
            imeHeight
        } else {
            activity.resources.getDimensionPixelSize(2131165305)
        }
        btnSave.layoutParams = params
        return insets
    }

    /**
     * Kind 12 serves PathSelectionActivity, kind 19 PDFViewerActivity and any other kind
     * PhotoViewerActivity. Each branch returns true only for the item ids it handles.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (kind) {
            12 -> {
                val activity = target as PathSelectionActivity
                when (item.itemId) {
                    R.id.listImage -> {
                        // The stored view type is read and its toggled value is saved before the
                        // list is refreshed. The icon comes from the type before toggling, while
                        // the search adapter gets the toggled type.
                        val viewType = ListViewType.fromString(AppPreferences.getInternalStorageViewType())
                        when (viewType) {
                            ListViewType.GRID -> {
                                AppPreferences.setInternalStorageViewType(
                                    viewType.toggle().name,
                                )
                                activity.updateListView()
                                item.setIcon(viewType.iconRes())
                                activity.searchAdapter.setViewType(viewType.toggle())
                            }

                            else -> {
                                AppPreferences.setInternalStorageViewType(
                                    viewType.toggle().name,
                                )
                                activity.updateListView()
                                item.setIcon(viewType.iconRes())
                                activity.searchAdapter.setViewType(viewType.toggle())
                            }
                        }
                        true
                    }

                    else -> false
                }
            }

            19 -> {
                val activity = target as PDFViewerActivity
                when (item.itemId) {
                    R.id.menuBookmarks -> {
                        activity.openBookmarks()
                    }

                    R.id.menuMore -> {
                        // Read fresh on each open, so the sheet reflects the current preferences.
                        // A null document gives an empty path.
                        val menuData = PdfMenuState(
                            isDark = AppPreferences.preferences.getBoolean(
                                "pdf_night_mode",
                                false,
                            ),
                            isHorizontal = ContextUtils.getScrollOrientation(
                                activity,
                            ),
                            isContinuous = !AppPreferences.isReturnToLastPageHidden(),
                        )

                        // The sheet gets the current menu state, the open document's path, whether
                        // the viewer was opened externally and the object from u7.a_2. It is shown
                        // with an empty fragment tag.
                        SheetPDFMenu.newInstance(
                            menuData,
                            activity.document?.path ?: "",
                            activity.isOpenedExternally,
                            u7.a_2(
                                activity,
                                1,
                            ),
                        ).show(
                            activity.supportFragmentManager,
                            "",
                        )
                    }

                    else -> return false
                }

                true
            }

            else -> {
                // Only the favorite item is handled, by forwarding ActionType.FAVORITE to the
                // viewer.
                val activity = target as PhotoViewerActivity
                when (item.itemId) {
                    R.id.menuFavorite -> {
                        activity.handleAction(ActionType.FAVORITE)
                        true
                    }

                    else -> false
                }
            }
        }
    }

    /**
     * Ignores kind; the search bar is focusable in touch mode exactly while touch exploration is
     * enabled.
     */
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val searchBar = target as SearchBar
        searchBar.isFocusableInTouchMode = enabled
    }

    /**
     * All three branches act the same: target must be a Function1, and it receives the task result
     * unchanged, null included.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            2 -> {
                val t = target as Function1<Any?, Any?>
                t.invoke(result)
            }

            3 -> {
                val t = target as Function1<Any?, Any?>
                t.invoke(result)
            }

            else -> {
                val t = target as Function1<Any?, Any?>
                t.invoke(result)
            }
        }
    }

    /**
     * Ignores kind. It logs the form error message under tag abc, then passes false for both
     * arguments to the Function2 target.
     */
    override fun onConsentInfoUpdateFailure(failure: com.google.android.ump.FormError) {
        val callback = target as Function2<Any?, Any?, Any?>
        Log.i(
            "abc",
            failure.message.toString(),
        )
        callback.invoke(
            false,
            false,
        )
    }

    /**
     * Commits IME-supplied content to the target AppCompatEditText through the receive-content
     * path and returns whether it was accepted. On API 25 and above, when the lowest bit of flags
     * is set, read permission is requested first. If that request throws, the method returns false
     * without inserting anything.
     */
    fun f(inputContent: androidx.core.view.inputmethod.InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        val editText = target as AppCompatEditText
        var bundle2 = bundle
        if (Build.VERSION.SDK_INT >= 25) {
            if ((flags and 1) != 0) {
                try {
                    inputContent.requestPermission()
                } catch (e: Exception) {
                    Log.w(
                        "InputConnectionCompat",
                        "Can't insert content from IME; requestPermission() failed",
                        e,
                    )
                    return false
                }
                // The unwrapped object goes into a copy of the caller's bundle, or into a new
                // bundle if none was given, so the caller's bundle is never modified.
                val parcelable = inputContent.unwrap() as Parcelable?
                if (bundle2 == null) {
                    bundle2 = Bundle()
                } else {
                    bundle2 = Bundle(bundle2)
                }
                bundle2.putParcelable(
                    "androidx.core.view.extra.INPUT_CONTENT_INFO",
                    parcelable,
                )
            }
        }
        val content = inputContent
        // The content URI becomes the only ClipData item under the content's description. The link
        // URI and the extras, possibly augmented above, are attached, and source value 2 is passed
        // as given.
        val clipData = ClipData(
            content.getDescription(),
            ClipData.Item(
                content.contentUri,
            ),
        )
        val contentInfo = androidx.core.view.ContentInfoCompat.Builder(
            clipData,
            2,
        )
        contentInfo.setLinkUri(content.linkUri)
        contentInfo.setExtras(
            bundle2,
        )
        // Success means performReceiveContent returned null.
        return androidx.core.view.ViewCompat.performReceiveContent(
            editText,
            contentInfo.build(),
        ) == null
    }

    /**
     * Serves as a Task continuation. Kind 5 counts down a latch and yields null. Kind 7 returns
     * the Task produced by a Callable. Any other kind runs a Runnable and yields an already
     * completed task that holds null.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            5 -> {
                val it = target as CountDownLatch
                it.countDown()
                null
            }

            7 -> {
                val it = target as java.util.concurrent.Callable<*>
                it.call() as Task<*>
            }

            else -> {
                val it = target as Runnable
                it.run()
                Tasks.forResult(null)
            }
        }
    }
}
