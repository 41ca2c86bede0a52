package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Root is a RelativeLayout wrapping one text view; getRoot returns the layout, not the text.
 */
public final class RelativeTextBinding implements ViewBinding {

    public final RelativeLayout root;
    public final MaterialTextView text;

    public RelativeTextBinding(RelativeLayout relativeLayout, MaterialTextView materialTextView) {
        this.root = relativeLayout;
        this.text = materialTextView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
