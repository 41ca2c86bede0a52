/*
 * Inflates activity_audio and binds eleven required children under a ConstraintLayout root; one of
 * them, toolbar_layout, becomes a nested DialogButtonsBinding. inflate creates the tree detached,
 * attaches it to parent only when asked, and then hands it to bind. bind resolves the children in
 * a fixed order, tabs first and subtitle last, and gives up at the first null, throwing with that
 * child's resource name. Every field of a binding built this way is therefore non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.simplemobiletools.commons.views.MyViewPager;

import androidx.viewbinding.ViewBinding;

/**
 * Holds already found views of a screen with tabs, pager, toolbar, two buttons, an icon and two
 * text views. Two ConstraintLayouts appear: root is what getRoot returns, miniRoot is a separate
 * child.
 */
public final class MainScreenBinding implements ViewBinding {

    /**
     * The rootView passed to bind, not a child that was looked up.
     */
    public final ConstraintLayout root;
    public final TabLayout tabs;
    public final MaterialToolbar toolbar;
    public final MyViewPager pager;
    public final MaterialButton button1;
    public final MaterialButton button2;
    public final AppCompatImageView icon;
    public final FrameLayout frame;
    /**
     * Found by the ID mini_root; in bind a local named content holds it.
     */
    public final ConstraintLayout miniRoot;
    /**
     * Built from the toolbar_layout view by DialogButtonsBinding.bind.
     */
    public final DialogButtonsBinding toolbarLayout;
    public final MaterialTextView title;
    public final MaterialTextView subtitle;

    /**
     * Arguments come in the lookup order of bind, with the root first: mini_root is ninth and the
     * nested binding tenth.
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
        this.miniRoot = constraintLayout2;
        this.toolbarLayout = dialogButtonsBinding;
        this.title = materialTextView;
        this.subtitle = materialTextView2;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither attached nor given parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is never passed to inflate. The view is added by addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.activity_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a view already added to parent stays there.
        return bind(root);
    }

    @NonNull
    public static MainScreenBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id tracks the lookup in progress so the shared throw below can name it. For example,
            // when button2 is absent, id equals R.id.button2 at the break.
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

            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.button1;
            MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.button2;
            MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.mini_root;
            // Stored in the miniRoot field.
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.toolbar_layout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // toolbar_layout is wrapped before title and subtitle are checked, so its bind runs
            // even if title later turns out null.
            DialogButtonsBinding binding_toolbarLayout = DialogButtonsBinding.bind(toolbarLayout);

            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.subtitle;
            MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // All eleven lookups succeeded; rootView must be a ConstraintLayout for this cast.
            return new MainScreenBinding((ConstraintLayout) rootView, tabs, toolbar, pager, button1, button2, icon, frame, content, binding_toolbarLayout, title, subtitle);
        }
        // getResourceName gives the full package:type/name form of id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
