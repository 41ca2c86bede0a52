package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root layout; there are no child views to look up.
 */
public final class EmptyLayoutBinding implements ViewBinding {

    public final ConstraintLayout root;

    public EmptyLayoutBinding(ConstraintLayout constraintLayout) {
        root = constraintLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
