/*
 * Binds the delete and restore buttons of layout_restore_bar under a LinearLayoutCompat root. Both
 * inflate overloads funnel into bind, which resolves the two buttons by id in order. bind either
 * returns a fully populated binding or throws, so no field is ever null.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutRestoreBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnRestore;

  private LayoutRestoreBarBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialButton btnDelete, @NonNull MaterialButton btnRestore) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnRestore = btnRestore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRestoreBarBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form is the same as passing no parent and no attachment, leaving the view
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRestoreBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_restore_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRestoreBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If btn_delete is absent, the block exits before btn_restore is searched, so id still holds
    // btn_delete's id and the exception names that view.
    missingId: {
      id = R.id.btn_delete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      MaterialButton btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      return new LayoutRestoreBarBinding((LinearLayoutCompat) rootView, btnDelete, btnRestore);
    }
    // Reached only through a break; the message joins a fixed prefix with the resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
