/*
 * Binds the sheet_rename layout: a ConstraintLayout root with a TextInputLayout, a
 * TextInputEditText held as edtEmail, and four MaterialButtons. Instances come only from bind,
 * reached directly or through inflate. bind looks up all six children in order and throws a
 * NullPointerException naming the first one missing, so any returned binding has every field set.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SheetRenameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * edtEmail and inputLayout are looked up independently. bind checks only that both IDs exist
   * below the root, not that the edit text sits inside the input layout.
   */
  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnCancel;

  /**
   * All four buttons, btnConfirm, btnCancel, negativeButton and positiveButton, are required. bind
   * fails if the layout drops any of them, even one a caller never uses.
   */
  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Four parameters share the MaterialButton type, so reordering them here or in the call at the
   * end of bind would compile and silently swap buttons.
   */
  private SheetRenameBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText edtEmail, @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnCancel, @NonNull MaterialButton negativeButton, @NonNull MaterialButton positiveButton, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.edtEmail = edtEmail;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below through addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.sheet_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetRenameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before searching, so on a break id names the missing view. For example,
    // with negative_button absent, the first three lookups succeed, the fourth breaks, and the
    // message carries negative_button's resource name.
    missingId: {
      id = R.id.edt_email;
      TextInputEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.negative_button;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new SheetRenameBinding((ConstraintLayout) rootView, edtEmail, btnConfirm, btnCancel, negativeButton, positiveButton, inputLayout);
    }
    // Only a break leads here, so id is always the ID of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
