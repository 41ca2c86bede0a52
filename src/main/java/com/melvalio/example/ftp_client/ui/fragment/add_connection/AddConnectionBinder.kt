/*
 * Builds the add-connection view binding from an inflated root view. It looks up each child view
 * by id, casts it to its expected widget type, and fails fast if one is absent. Lookups run in a
 * fixed sequence, and the shared id variable holds the id of the lookup in progress, so the
 * exception message can name that resource. The views it finds are passed positionally to the
 * binding constructor along with the root.
 */
package com.melvalio.example.ftp_client.ui.fragment.add_connection

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentAddConnectionBinding
import util.ViewFinder

// Looks up every view of the layout; a missing one fails with its resource name.
internal object AddConnectionBinder {
    /**
     * Expects the root of the add-connection layout. The root is cast to ConstraintLayout only at
     * the end, so any other root type fails with ClassCastException after all lookups succeed. The
     * first absent view stops the method with a NullPointerException whose message carries the
     * name from getResourceName, and no binding is built.
     */
    public fun bind(v: View): FragmentAddConnectionBinding {
        // vi is reassigned before every lookup and read again inside its throw expression, so the
        // error names the id just searched for rather than an earlier one.
        var vi: Int = 2131361908
        // The cast targets a nullable type, so a null result falls through to the elvis throw. A
        // view that is found but has another class raises ClassCastException from the cast instead
        // of the missing-view message.
        val saveButton: FloatingActionButton = ViewFinder.findChild(vi, v) as FloatingActionButton?
            ?: throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131361950
        val anonymousCheck: CheckBox = ViewFinder.findChild(vi, v) as CheckBox? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131362671
        val utf8Check: CheckBox = ViewFinder.findChild(vi, v) as CheckBox? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131362928
        val tls13Check: CheckBox = ViewFinder.findChild(vi, v) as CheckBox? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131362931
        val password: TextInputEditText = ViewFinder.findChild(vi, v) as TextInputEditText? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131362933
        val passwordLayout: TextInputLayout = ViewFinder.findChild(vi, v) as TextInputLayout? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131362987
        val port: TextInputEditText = ViewFinder.findChild(vi, v) as TextInputEditText? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131362988
        // This lookup's result is not kept, but it still throws when the view is absent, so the
        // layout must contain it.
        ViewFinder.findChild(vi, v) as TextInputLayout? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131363001
        val utf8OverSshCheck: CheckBox = ViewFinder.findChild(vi, v) as CheckBox? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131363002
        val keyAuthCheck: CheckBox = ViewFinder.findChild(vi, v) as CheckBox? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131363003
        val keyFileWrapper: LinearLayout = ViewFinder.findChild(vi, v) as LinearLayout? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131363073
        val compressCheck: CheckBox = ViewFinder.findChild(vi, v) as CheckBox? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131363121
        val selectKeyFileButton: Button = ViewFinder.findChild(vi, v) as Button? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131363126
        val host: TextInputEditText = ViewFinder.findChild(vi, v) as TextInputEditText? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131363128
        ViewFinder.findChild(vi, v) as TextInputLayout? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131363187
        val path: TextInputEditText = ViewFinder.findChild(vi, v) as TextInputEditText? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131363188
        ViewFinder.findChild(vi, v) as TextInputLayout? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131363259
        val name: TextInputEditText = ViewFinder.findChild(vi, v) as TextInputEditText? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131363261
        ViewFinder.findChild(vi, v) as TextInputLayout? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131363373
        val ftpButton: MaterialButton = ViewFinder.findChild(vi, v) as MaterialButton? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131363374
        val ftpsButton: MaterialButton = ViewFinder.findChild(vi, v) as MaterialButton? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131363375
        // The fragment compares the group's checked button id against the same numeric ids used
        // here for ftpButton, ftpsButton and sftpButton, so those ids must stay in step.
        val providerGroup: MaterialButtonToggleGroup = ViewFinder.findChild(vi, v) as MaterialButtonToggleGroup? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131363376
        val sftpButton: MaterialButton = ViewFinder.findChild(vi, v) as MaterialButton? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131363387
        val username: TextInputEditText = ViewFinder.findChild(vi, v) as TextInputEditText? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131363388
        ViewFinder.findChild(vi, v) as TextInputLayout? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        vi = 2131363389
        val insecureCheck: CheckBox = ViewFinder.findChild(vi, v) as CheckBox? ?:
        throw NullPointerException("Missing required view with ID: ${v.getResources().getResourceName(vi)}")
        // Arguments are positional, so their order must follow the binding constructor's
        // parameters. Swapping two neighbours of the same type, such as two CheckBoxes, would
        // still compile but bind the wrong views.
        return FragmentAddConnectionBinding(v as ConstraintLayout, saveButton, anonymousCheck, utf8Check, tls13Check, password, passwordLayout, port, utf8OverSshCheck, keyAuthCheck, keyFileWrapper, compressCheck, selectKeyFileButton, host, path, name, ftpButton, ftpsButton, providerGroup, sftpButton, username, insecureCheck)
    }
}
