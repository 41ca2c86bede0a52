/*
 * Wraps a ConstraintLayout root and a RecyclerView given by the caller, with no lookup or
 * validation. getRoot returns the layout, and the list must be read from its field.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListLayoutBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final RecyclerView list;

    public ListLayoutBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.list = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
