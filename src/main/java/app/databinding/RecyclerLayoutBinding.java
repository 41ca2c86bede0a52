/*
 * Stores a ConstraintLayout root and a RecyclerView passed to the constructor, without any lookup
 * or checks. getRoot returns the root, while the list is reached through its field.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerLayoutBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final RecyclerView list;

    public RecyclerLayoutBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.list = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
