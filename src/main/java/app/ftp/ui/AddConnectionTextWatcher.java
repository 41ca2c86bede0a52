/*
 * A text watcher that marks the add-connection fragment as being edited whenever its text changes;
 * the before and after callbacks do nothing.
 */
package app.ftp.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.melvalio.example.ftp_client.ui.fragment.add_connection.AddConnectionFragment;

public final class AddConnectionTextWatcher implements TextWatcher
{
    public final AddConnectionFragment fragment;

    public AddConnectionTextWatcher(AddConnectionFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, including repeated ones, so the flag is simply set to true again
        // and never cleared here.
        fragment.setEditing(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }
}
