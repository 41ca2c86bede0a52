/*
 * TextWatcher for the port field that marks the form as edited and reruns the save check.
 */
package listeners

import android.text.Editable
import android.text.TextWatcher
import com.melvalio.example.ftp_client.ui.fragment.add_connection.AddConnectionFragment

/**
 * The port field: a port the user types marks the form as edited, so picking another provider no
 * longer puts in its default port; each edit runs the save check again.
 */
class HostTextWatcher(private val fragment: AddConnectionFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // This also fires for text set in code, such as the default port ProviderClickListener
        // puts in, which is why that listener clears the flag again after its setText.
        fragment.isEditing = true
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.updateSaveButton()
    }
}
