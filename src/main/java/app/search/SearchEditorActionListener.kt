/*
 * Handles the search box's editor action. For action id 6 it hides the keyboard, puts the typed
 * query at the head of a search history stored as one preference string, and updates the binding's
 * search group and history list; any other id returns false. The history entries are joined with a
 * fixed separator.
 */
package app.search

import android.text.TextUtils
import android.view.KeyEvent
import android.widget.TextView
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivitySearchBinding as DownloadRequest
import app.core.AppPreferences
import strings.StringSearchUtils
import app.ui.helpers.hideKeyboardOnUiThread
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity

class SearchEditorActionListener(val binding: DownloadRequest, val activity: SearchActivity) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != 6) {
            return false
        }

        val binding = this.binding
        // With null text nothing is saved, but true is still returned.
        if (binding.edtSearch.text != null) {
            hideKeyboardOnUiThread(activity)

            val pref = AppPreferences.preferences
            // A missing or empty stored string splits into an empty array, so the first query
            // starts a one-entry list.
            val searchList = TextUtils.split(
                pref.getString(
                    "search_list",
                    ""
                ),
                "\u201a\u2017\u201a"
            )
            val list = ArrayList<String?>(listOf(*searchList))
            // At exactly five entries one is removed before the insert, so five stored queries
            // stay at five; a shorter list grows by one.
            if (list.isNotEmpty() && list.size == 5) {
                ListUtils.removeLastItem(list)
            }
            val input = binding.edtSearch.text
            // The newest query goes to index 0 as trimmed text.
            list.add(
                0,
                (if ((input != null)) StringSearchUtils.trim(input)?.toString() else null)
            )
            val editor = pref.edit()
            val searchListEditor = pref.edit()
            searchListEditor.putString(
                "search_list", TextUtils.join(
                    "\u201a\u2017\u201a", list.toTypedArray()
                )
            ).apply()
            searchListEditor.apply()
            editor.apply()
            d_2.e(binding.searchGroup)
            d_2.d(binding.historyRecyclerView)
        }
        return true
    }
}
