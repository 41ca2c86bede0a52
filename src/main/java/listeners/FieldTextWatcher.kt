/*
 * TextWatcher that reruns the form's save check after every change to the field it watches.
 */
package listeners

import android.text.Editable
import android.text.TextWatcher
import com.melvalio.example.ftp_client.ui.fragment.add_connection.AddConnectionFragment

/** A field of the connection form: each edit runs the save check again. */
class FieldTextWatcher(private val fragment: AddConnectionFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Runs after the text has changed, so updateSaveButton sees the new value; the two earlier
        // hooks stay empty.
        fragment.updateSaveButton()
    }
}
