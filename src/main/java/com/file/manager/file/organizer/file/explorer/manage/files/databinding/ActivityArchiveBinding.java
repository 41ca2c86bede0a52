/*
 * Binds the activity_archive layout: a MaterialToolbar, a RecyclerView list, and two included
 * layouts. Those two are wrapped in their own binding objects, AnimationBinding for empty_state
 * and LayoutActionButtonsBinding for button2. bind checks the ids in a fixed order, turns each
 * included root into its nested binding as soon as it is found, and throws on the first missing
 * id. The caller gets the nested bindings, not the raw included views.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.AnimationBinding;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityArchiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the view with id empty_state, not that view itself.
   */
  @NonNull
  public final AnimationBinding emptyState;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView list;

  /**
   * The field name button2 comes from the id, not from the binding type it holds.
   */
  @NonNull
  public final LayoutActionButtonsBinding button2;

  private ActivityArchiveBinding(@NonNull ConstraintLayout rootView, @NonNull AnimationBinding emptyState, @NonNull MaterialToolbar toolbar, @NonNull RecyclerView list, @NonNull LayoutActionButtonsBinding button2) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.toolbar = toolbar;
    this.list = list;
    this.button2 = button2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArchiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar lookup, so any exception it throws surfaces before
      // later ids are checked. Nothing here catches it.
      AnimationBinding binding_emptyState = AnimationBinding.bind(emptyState);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.button2;
      View button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }
      // The same nested pattern applies to the view with id button2. Its binding class is in this
      // package, while AnimationBinding comes from app.databinding.
      LayoutActionButtonsBinding binding_button2 = LayoutActionButtonsBinding.bind(button2);

      // The cast requires a ConstraintLayout root and is reached only when all four lookups and
      // both nested binds succeed.
      return new ActivityArchiveBinding((ConstraintLayout) rootView, binding_emptyState, toolbar, list, binding_button2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
