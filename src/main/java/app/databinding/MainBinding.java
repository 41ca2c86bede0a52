package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.simplemobiletools.commons.views.MyViewPager;

import binding.ViewBinding;

/**
 * Holds already found views of a screen with tabs, toolbar, pager and two frames. toolbarLayout is
 * a nested DialogButtonsBinding, so its views are reached through it, not directly here.
 */
public final class MainBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final TabLayout tabs;
    public final MaterialToolbar toolbar;
    public final MyViewPager pager;
    public final FrameLayout contentFrame;
    public final FrameLayout bannerFrame;
    public final DialogButtonsBinding toolbarLayout;

    public MainBinding(ConstraintLayout constraintLayout, TabLayout tabLayout, MaterialToolbar materialToolbar, MyViewPager myViewPager, FrameLayout frameLayout, FrameLayout frameLayout2, DialogButtonsBinding dialogButtonsBinding) {
        this.root = constraintLayout;
        this.tabs = tabLayout;
        this.toolbar = materialToolbar;
        this.pager = myViewPager;
        this.contentFrame = frameLayout;
        this.bannerFrame = frameLayout2;
        this.toolbarLayout = dialogButtonsBinding;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
