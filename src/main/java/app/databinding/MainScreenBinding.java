package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.simplemobiletools.commons.views.MyViewPager;

import binding.ViewBinding;

/**
 * Holds already found views of a screen with tabs, pager, toolbar, two buttons, an icon and two
 * text views. Two ConstraintLayouts appear: root is what getRoot returns, content is a separate
 * child.
 */
public final class MainScreenBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final TabLayout tabs;
    public final MaterialToolbar toolbar;
    public final MyViewPager pager;
    public final MaterialButton button1;
    public final MaterialButton button2;
    public final AppCompatImageView icon;
    public final FrameLayout frame;
    public final ConstraintLayout content;
    public final DialogButtonsBinding toolbarLayout;
    public final MaterialTextView title;
    public final MaterialTextView subtitle;

    /**
     * Several types repeat in a row (two buttons, two text views, two ConstraintLayouts), so a
     * swapped argument compiles silently; keep the order matching the fields.
     */
    public MainScreenBinding(ConstraintLayout constraintLayout, TabLayout tabLayout, MaterialToolbar materialToolbar, MyViewPager myViewPager, MaterialButton materialButton, MaterialButton materialButton2, AppCompatImageView appCompatImageView, FrameLayout frameLayout, ConstraintLayout constraintLayout2, DialogButtonsBinding dialogButtonsBinding, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        this.root = constraintLayout;
        this.tabs = tabLayout;
        this.toolbar = materialToolbar;
        this.pager = myViewPager;
        this.button1 = materialButton;
        this.button2 = materialButton2;
        this.icon = appCompatImageView;
        this.frame = frameLayout;
        this.content = constraintLayout2;
        this.toolbarLayout = dialogButtonsBinding;
        this.title = materialTextView;
        this.subtitle = materialTextView2;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
