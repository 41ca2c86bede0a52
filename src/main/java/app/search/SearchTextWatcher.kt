/*
 * Reacts to edits in the search field of SearchActivity, and only afterTextChanged does any work.
 * A blank query shows the search history, while any other query updates the search group and
 * history list views. In both cases the trimmed text is then pushed to the view model's
 * searchQuery.
 */
package app.search

import android.text.Editable
import android.text.TextWatcher
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivitySearchBinding as SearchBinding
import strings.StringSearchUtils
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity

class SearchTextWatcher(
    private val activity: SearchActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Null text becomes an empty string after trimming, so whitespace-only input such as "  "
        // counts as empty.
        val query = s?.trim()?.toString().orEmpty()

        if (query.isEmpty() || StringSearchUtils.isBlank(query)) {
            activity.showSearchHistory()
        } else {
            (activity.binding as SearchBinding).apply {
                d_2.e(searchGroup)
                d_2.d(historyRecyclerView)
            }
        }
        // The query is also set when it is blank, so observers see the search being cleared.
        activity.searchViewModel.searchQuery.value = s?.trim()?.toString().orEmpty()
    }
}
