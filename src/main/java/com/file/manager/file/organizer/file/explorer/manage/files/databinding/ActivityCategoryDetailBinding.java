/*
 * Binds the activity_category_detail layout: a MaterialToolbar, a RecyclerView and two included
 * layouts with ids dialog_buttons and button_bar. bind looks them up in that order, wraps each
 * included root in its own binding as soon as it is found, and throws naming the first missing id.
 * The result exposes the toolbar and list directly and the two included layouts as
 * DialogButtonsBinding and ButtonBarBinding.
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
import app.databinding.ButtonBarBinding;
import app.databinding.DialogButtonsBinding;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityCategoryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both included-layout fields hold binding objects from the app.databinding package, built from
   * views found by id.
   */
  @NonNull
  public final DialogButtonsBinding dialogButtons;

  @NonNull
  public final ButtonBarBinding buttonBar;

  private ActivityCategoryDetailBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull RecyclerView recyclerView, @NonNull DialogButtonsBinding dialogButtons, @NonNull ButtonBarBinding buttonBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.dialogButtons = dialogButtons;
    this.buttonBar = buttonBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_category_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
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

      id = R.id.dialog_buttons;
      View dialogButtons = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtons == null) {
        break missingId;
      }
      // Uses DialogButtonsBinding.bind, while the FTP server and document bindings call
      // bindConstraint on the same id. Any exception from the nested bind passes straight through.
      DialogButtonsBinding binding_dialogButtons = DialogButtonsBinding.bind(dialogButtons);

      id = R.id.button_bar;
      View buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }
      // button_bar is checked last, so a missing button bar is reported only when everything
      // before it was present.
      ButtonBarBinding binding_buttonBar = ButtonBarBinding.bind(buttonBar);

      // The cast requires a ConstraintLayout root and runs only after both nested binds return.
      return new ActivityCategoryDetailBinding((ConstraintLayout) rootView, toolbar, recyclerView, binding_dialogButtons, binding_buttonBar);
    }
    // Builds the message from the id of the lookup that failed, in full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
