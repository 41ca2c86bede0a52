/*
 * Gives typed access to the views of the activity_storage layout. inflate builds the layout and
 * hands its root to bind, which looks up fourteen required children and wraps the four included
 * sub-layouts in their own bindings. bind treats the buttons view as optional: any missing
 * required view stops bind with an exception naming it, while a missing buttons view only leaves
 * that field null. Unlike the sibling bindings, both constructors are public, so other code can
 * assemble an instance without going through bind.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.AnimationBinding;
import app.databinding.TextTripleBinding;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.simplemobiletools.commons.views.Breadcrumbs;

public final class ActivityStorageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Breadcrumbs breadcrumbs;

  @NonNull
  public final FloatingActionButton btnAddFolder;

  @NonNull
  public final AppCompatImageView ivSortOrder;

  @NonNull
  public final MaterialButton tvSortType;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The field name differs from its ID: this is the view found under frame_container, which is
   * distinct from frameLayout, found under frameLayout.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Stores the binding for the view under animation_binding, built with AnimationBinding.bind
   * instead of kept as a raw view.
   */
  @NonNull
  public final AnimationBinding animationBinding;

  @NonNull
  public final LayoutActionsBinding layoutActions;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutPasteBinding layoutPaste;

  @NonNull
  public final TextTripleBinding sortHeader;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @Nullable
  public final LayoutBarBinding buttons;

  /**
   * Overload for trees without a buttons view; it delegates with null for buttons. The other
   * arguments are stored as given, with no null checks here.
   */
  public ActivityStorageBinding(@NonNull ConstraintLayout rootView, @NonNull Breadcrumbs breadcrumbs, @NonNull FloatingActionButton btnAddFolder, @NonNull AppCompatImageView ivSortOrder, @NonNull MaterialButton tvSortType, @NonNull View divider, @NonNull FrameLayout frameLayout, @NonNull FrameLayout container, @NonNull AnimationBinding animationBinding, @NonNull LayoutActionsBinding layoutActions, @NonNull RecyclerView recyclerView, @NonNull LayoutPasteBinding layoutPaste, @NonNull TextTripleBinding sortHeader, @NonNull MaterialToolbar toolbar, @NonNull SwipeRefreshLayout swipeRefresh) {
    this(rootView, breadcrumbs, btnAddFolder, ivSortOrder, tvSortType, divider, frameLayout, container, animationBinding, layoutActions, recyclerView, layoutPaste, sortHeader, toolbar, swipeRefresh, null);
  }

  public ActivityStorageBinding(@NonNull ConstraintLayout rootView, @NonNull Breadcrumbs breadcrumbs, @NonNull FloatingActionButton btnAddFolder, @NonNull AppCompatImageView ivSortOrder, @NonNull MaterialButton tvSortType, @NonNull View divider, @NonNull FrameLayout frameLayout, @NonNull FrameLayout container, @NonNull AnimationBinding animationBinding, @NonNull LayoutActionsBinding layoutActions, @NonNull RecyclerView recyclerView, @NonNull LayoutPasteBinding layoutPaste, @NonNull TextTripleBinding sortHeader, @NonNull MaterialToolbar toolbar, @NonNull SwipeRefreshLayout swipeRefresh, @Nullable LayoutBarBinding buttons) {
    this.rootView = rootView;
    this.breadcrumbs = breadcrumbs;
    this.btnAddFolder = btnAddFolder;
    this.ivSortOrder = ivSortOrder;
    this.tvSortType = tvSortType;
    this.divider = divider;
    this.frameLayout = frameLayout;
    this.container = container;
    this.animationBinding = animationBinding;
    this.layoutActions = layoutActions;
    this.recyclerView = recyclerView;
    this.layoutPaste = layoutPaste;
    this.sortHeader = sortHeader;
    this.toolbar = toolbar;
    this.swipeRefresh = swipeRefresh;
    this.buttons = buttons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters during inflation. The root joins parent only through
    // addView, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Required lookups run in the order below. id is set before each one, so a break leaves it
    // naming the first missing view, and later views are not searched. Example: if recyclerView is
    // absent, breadcrumbs through layout_actions succeed, id becomes R.id.recyclerView, and the
    // message names recyclerView even if toolbar is also missing.
    missingId: {
      id = R.id.breadcrumbs;
      Breadcrumbs breadcrumbs = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumbs == null) {
        break missingId;
      }

      id = R.id.btn_add_folder;
      FloatingActionButton btnAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFolder == null) {
        break missingId;
      }

      id = R.id.iv_sort_order;
      AppCompatImageView ivSortOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivSortOrder == null) {
        break missingId;
      }

      id = R.id.tv_sort_type;
      MaterialButton tvSortType = ViewBindings.findChildViewById(rootView, id);
      if (tvSortType == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The ID searched is frame_container, while the variable and field are named container, so a
      // missing-view message shows frame_container.
      id = R.id.frame_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.animation_binding;
      View animationBinding = ViewBindings.findChildViewById(rootView, id);
      if (animationBinding == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind always receives a non-null view, and a
      // missing include is reported here by its ID.
      AnimationBinding binding_animationBinding = AnimationBinding.bind(animationBinding);

      id = R.id.layout_actions;
      View layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }
      LayoutActionsBinding binding_layoutActions = LayoutActionsBinding.bind(layoutActions);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.layout_paste;
      View layoutPaste = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaste == null) {
        break missingId;
      }
      LayoutPasteBinding binding_layoutPaste = LayoutPasteBinding.bind(layoutPaste);

      id = R.id.sort_header;
      View sortHeader = ViewBindings.findChildViewById(rootView, id);
      if (sortHeader == null) {
        break missingId;
      }
      TextTripleBinding binding_sortHeader = TextTripleBinding.bind(sortHeader);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Optional view: it has no break, so its absence yields a null binding instead of an
      // exception. The id assignment here is never used for an error message.
      id = R.id.buttons;
      View buttons = ViewBindings.findChildViewById(rootView, id);
      LayoutBarBinding binding_buttons = buttons != null ? LayoutBarBinding.bind(buttons) : null;

      // Every required argument is non-null because each was checked above; only binding_buttons
      // may be null.
      return new ActivityStorageBinding((ConstraintLayout) rootView, breadcrumbs, btnAddFolder, ivSortOrder, tvSortType, divider, frameLayout, container, binding_animationBinding, binding_layoutActions, recyclerView, binding_layoutPaste, binding_sortHeader, toolbar, swipeRefresh, binding_buttons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a binding with a required field
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
