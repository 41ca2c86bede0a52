/*
 * Holds a single MaterialTextView that is both the only field and the root returned by getRoot.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {

    public final MaterialTextView text;

    public TextItemBinding(MaterialTextView materialTextView) {
        this.text = materialTextView;
    }

    @Override
    public View getRoot() {
        return this.text;
    }
}
