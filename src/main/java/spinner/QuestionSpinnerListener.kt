/*
 * Writes the spinner's selected position to shared preferences on every selection, overwriting the
 * last one.
 */
package spinner

import android.view.View
import android.widget.AdapterView
import androidx.core.content.edit
import app.core.AppPreferences

/**
 * The security question chosen in the spinner: its position is stored under "question_pos", where
 * the verify screen reads which question to ask.
 */
class QuestionSpinnerListener : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        AppPreferences.preferences.edit { putInt("question_pos", position) }
    }

    /**
     * With nothing selected, the stored position is left as it was.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
