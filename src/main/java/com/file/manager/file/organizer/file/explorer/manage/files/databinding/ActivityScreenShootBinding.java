/*
 * Inflates the activity_screen_shoot layout and binds its toolbar, list, container and three
 * included layouts. Both inflate overloads delegate to bind. bind checks the children in a fixed
 * order, starting with empty_layout, wraps each include with its binding class, and builds the
 * immutable holder through the private constructor. Any missing child makes bind throw with that
 * child's id name, so no partial object is returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.AnimationBinding;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityScreenShootBinding implements ViewBinding {
  /**
   * Root view, which must be a ConstraintLayout because bind casts to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wrapper for the empty_layout include. It is the first id checked, so it is the one reported
   * when several views are missing.
   */
  @NonNull
  public final AnimationBinding emptyLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Wrapper for the selection_layout include, using LayoutScreenshotActionsBinding.
   */
  @NonNull
  public final LayoutScreenshotActionsBinding selectionLayout;

  @NonNull
  public final LayoutBarBinding buttons;

  /**
   * A plain FrameLayout found under R.id.container, stored without a wrapper.
   */
  @NonNull
  public final FrameLayout container;

  private ActivityScreenShootBinding(@NonNull ConstraintLayout rootView, @NonNull AnimationBinding emptyLayout, @NonNull MaterialToolbar toolbar, @NonNull RecyclerView recyclerView, @NonNull LayoutScreenshotActionsBinding selectionLayout, @NonNull LayoutBarBinding buttons, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.selectionLayout = selectionLayout;
    this.buttons = buttons;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no parent layout params and is left unattached.
   */
  @NonNull
  public static ActivityScreenShootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false. parent only supplies layout params, and the root is added
   * explicitly when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityScreenShootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_screen_shoot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child after setting id to its resource id. A null result breaks out of the
   * labeled block with id still naming that child.
   */
  @NonNull
  public static ActivityScreenShootBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      AnimationBinding binding_emptyLayout = AnimationBinding.bind(emptyLayout);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selection_layout;
      View selectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionLayout == null) {
        break missingId;
      }
      LayoutScreenshotActionsBinding binding_selectionLayout = LayoutScreenshotActionsBinding.bind(selectionLayout);

      id = R.id.buttons;
      View buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }
      // buttons is wrapped with LayoutBarBinding and stored only as that wrapper.
      LayoutBarBinding binding_buttons = LayoutBarBinding.bind(buttons);

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // All six lookups succeeded. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivityScreenShootBinding((ConstraintLayout) rootView, binding_emptyLayout, toolbar, recyclerView, binding_selectionLayout, binding_buttons, container);
    }
    // Converts the missing id into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
