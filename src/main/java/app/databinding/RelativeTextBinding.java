/*
 * Inflates relative_text and binds its one required MaterialTextView under a RelativeLayout root.
 * inflate attaches only on request and always finishes through bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import util.ViewFinder;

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

    public static RelativeTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached; with attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.relative_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only text is checked: a null text throws with its resource name, and a root that is not a
     * RelativeLayout fails the cast instead.
     */
    public static RelativeTextBinding bind(View rootView) {
        MaterialTextView text = (MaterialTextView) ViewFinder.findChildView(R.id.text, rootView);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text)));
        }
        return new RelativeTextBinding((RelativeLayout) rootView, text);
    }
}
