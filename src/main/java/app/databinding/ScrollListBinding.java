/*
 * Keeps a ConstraintLayout root and a RecyclerView supplied by the caller, with no lookup or null
 * checks. getRoot returns the root, so the list must be reached through its field.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ScrollListBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final RecyclerView list;

    public ScrollListBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.list = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
