/*
 * Binds the activity_drop_box layout to breadcrumbs, a RecyclerView inside a SwipeRefreshLayout, a
 * toolbar, a FrameLayout for an animation, and two included layouts. The included layouts are
 * wrapped as TextTripleBinding and FourButtonBinding. bind resolves seven ids in a fixed order,
 * turns each included root into its nested binding as soon as it is found, and throws naming the
 * first missing id. Several field names differ from the ids they are read from, so the lookup
 * lines below are the only place that maps one to the other.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.FourButtonBinding;
import app.databinding.TextTripleBinding;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.simplemobiletools.commons.views.Breadcrumbs;

public final class ActivityDropBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Breadcrumbs breadcrumb;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * A plain FrameLayout found by id view_animation. This class puts nothing inside it.
   */
  @NonNull
  public final FrameLayout viewAnimation;

  /**
   * Holds the TextTripleBinding built from the view with id view_text_multiple_bottom, not that
   * view itself.
   */
  @NonNull
  public final TextTripleBinding emptyState;

  /**
   * Holds the FourButtonBinding built from the view with id view_two_button_bottom.
   */
  @NonNull
  public final FourButtonBinding actionBar;

  /**
   * Unlike most bindings here, this constructor is public, so an instance can be built without
   * bind, and nothing checks its arguments for null.
   */
  public ActivityDropBoxBinding(@NonNull ConstraintLayout rootView, @NonNull Breadcrumbs breadcrumb, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbar, @NonNull FrameLayout viewAnimation, @NonNull TextTripleBinding emptyState, @NonNull FourButtonBinding actionBar) {
    this.rootView = rootView;
    this.breadcrumb = breadcrumb;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.viewAnimation = viewAnimation;
    this.emptyState = emptyState;
    this.actionBar = actionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDropBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDropBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_drop_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDropBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The id breadCrumb fills the field breadcrumb. Likewise item_list fills recyclerView and
      // refresh_items fills swipeRefresh, so renaming an id in the layout means changing the
      // matching line here.
      id = R.id.breadCrumb;
      Breadcrumbs breadcrumb = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumb == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_items;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_animation;
      FrameLayout viewAnimation = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimation == null) {
        break missingId;
      }

      id = R.id.view_text_multiple_bottom;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The nested bind runs at once, so a failure inside the included layout surfaces before the
      // last id is checked.
      TextTripleBinding binding_emptyState = TextTripleBinding.bind(emptyState);

      id = R.id.view_two_button_bottom;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The FourButtonBinding comes from the last required id. A missing view_two_button_bottom is
      // reported only when all earlier views were present.
      FourButtonBinding binding_actionBar = FourButtonBinding.bind(actionBar);

      // The cast requires a ConstraintLayout root and runs only after all seven lookups and both
      // nested binds succeed.
      return new ActivityDropBoxBinding((ConstraintLayout) rootView, breadcrumb, recyclerView, swipeRefresh, toolbar, viewAnimation, binding_emptyState, binding_actionBar);
    }
    // The message names the failing id's full resource name, not the field name. For example, a
    // missing list reports item_list, not recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
