package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import binding.ViewBinding;

/**
 * Screen binding with toolbar, two buttons, an icon, a list and two text views; getRoot returns
 * the ConstraintLayout.
 */
public final class ToolbarListBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final MaterialToolbar toolbar;
    public final MaterialButton button1;
    public final MaterialButton button2;
    public final AppCompatImageView icon;
    public final RecyclerView list;
    public final MaterialTextView text1;
    public final MaterialTextView text2;

    /**
     * button1/button2 and text1/text2 share types, so passing them in swapped order compiles but
     * binds the wrong views.
     */
    public ToolbarListBinding(ConstraintLayout constraintLayout, MaterialToolbar materialToolbar, MaterialButton materialButton, MaterialButton materialButton2, AppCompatImageView appCompatImageView, RecyclerView recyclerView, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        this.root = constraintLayout;
        this.toolbar = materialToolbar;
        this.button1 = materialButton;
        this.button2 = materialButton2;
        this.icon = appCompatImageView;
        this.list = recyclerView;
        this.text1 = materialTextView;
        this.text2 = materialTextView2;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
