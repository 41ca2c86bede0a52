/*
 * Routes toolbar clicks on the search screen by the action code fixed at construction. Codes 0, 1
 * and 2 start a move, copy or recycle-bin action on the selection, 3 shows search history and 4
 * goes back. Any other code launches free-form speech recognition with language "en" through the
 * activity's launcher.
 */
package app.search

import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivitySearchBinding as DownloadRequest
import com.google.android.material.snackbar.Snackbar as MessageBar
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity

class SearchToolbarClickListener(val activity: SearchActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.action) {
            0 -> this.activity.onSelectionAction(ActionType.MOVE)
            1 -> this.activity.onSelectionAction(ActionType.COPY)
            2 -> this.activity.onSelectionAction(ActionType.RECYCLE_BIN)
            3 -> this.activity.showSearchHistory()
            4 -> this.activity.onBackPressed()
            else -> {
                val intent =
                    Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                intent.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en")
                // If the launch throws, the exception message appears in a snackbar on the
                // activity's root view, and no recognition starts.
                try {
                    this.activity.pickerLauncher.launch(intent)
                } catch (e: Exception) {
                    MessageBar.make(
                        (this.activity.getBinding() as DownloadRequest).root,
                        e.message!!, -1
                    )
                        .show()
                }
            }
        }
    }
}
