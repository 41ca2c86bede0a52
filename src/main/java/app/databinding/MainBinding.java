/*
 * Inflates activity_application and binds its tabs, toolbar, pager, two frames and a nested
 * toolbar_layout under a ConstraintLayout root. The one-argument inflate delegates with no parent.
 * The three-argument form inflates detached, attaches only on request, and then calls bind. bind
 * finds each required child in turn and fails at the first null. The toolbar_layout view is passed
 * to DialogButtonsBinding.bind, and the result is stored in place of the raw view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.simplemobiletools.commons.views.MyViewPager;

import androidx.viewbinding.ViewBinding;

public final class MainBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final TabLayout tabs;
    public final MaterialToolbar toolbar;
    public final MyViewPager pager;
    public final FrameLayout contentFrame;
    public final FrameLayout bannerFrame;
    /**
     * Sub-binding for toolbar_layout, built from the view found under that ID.
     */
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

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params are borrowed from a parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with false and adds the view by hand afterwards. attachToParent true
        // needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.activity_application, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a null child throws even though the view was already
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id is set before each lookup, so on break it still names the child that was null.
            // For example, if pager is absent the message names pager.
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.pager;
            MyViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.banner_frame;
            FrameLayout bannerFrame = ViewBindings.findChildViewById(rootView, id);
            if (bannerFrame == null) {
                break missingId;
            }

            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.toolbar_layout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // The field keeps this DialogButtonsBinding rather than the raw toolbar_layout view.
            DialogButtonsBinding binding_toolbarLayout = DialogButtonsBinding.bind(toolbarLayout);

            // Reached only after all six lookups succeed; the root cast needs a ConstraintLayout.
            return new MainBinding((ConstraintLayout) rootView, tabs, toolbar, pager, contentFrame, bannerFrame, binding_toolbarLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
