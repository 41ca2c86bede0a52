/*
 * Groups the views of a list screen: a ConstraintLayout root, a RecyclerView, a toolbar and a
 * frame, plus three nested bindings for the empty state, a button panel and the toolbar layout.
 * All of them arrive through the constructor with no lookup. The parameter order differs from the
 * field order: the nested bindings come first and the root comes fifth.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class MainListBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final RecyclerView list;
    public final MaterialToolbar toolbar;
    public final FrameLayout frame;
    public final AnimationBinding emptyState;
    public final ButtonBarBinding panel;
    public final DialogButtonsBinding toolbarLayout;

    public MainListBinding(AnimationBinding animationBinding, DialogButtonsBinding dialogButtonsBinding, ButtonBarBinding buttonBarBinding, FrameLayout frameLayout, ConstraintLayout constraintLayout, RecyclerView recyclerView, MaterialToolbar materialToolbar) {
        this.root = constraintLayout;
        this.list = recyclerView;
        this.toolbar = materialToolbar;
        this.frame = frameLayout;
        this.emptyState = animationBinding;
        this.panel = buttonBarBinding;
        this.toolbarLayout = dialogButtonsBinding;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
