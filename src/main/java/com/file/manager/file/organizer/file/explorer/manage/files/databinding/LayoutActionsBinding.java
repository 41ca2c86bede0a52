/*
 * Holds typed references to the layout_actions layout: five MaterialButtons for add-to-lock, copy,
 * delete, more and share, a LinearLayout row and a divider view. inflate creates the layout and
 * hands the root to bind. bind resolves all seven ids in a fixed order and throws a
 * NullPointerException naming the first one missing. getRoot returns the outer LinearLayout, which
 * is distinct from buttonRow.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddToLock;

  @NonNull
  public final MaterialButton btnCopy;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnMore;

  @NonNull
  public final MaterialButton btnShare;

  /**
   * A LinearLayout found inside the root, not the root itself; getRoot returns the outer one.
   */
  @NonNull
  public final LinearLayout buttonRow;

  /**
   * Typed as a plain View, so any view type carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private LayoutActionsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddToLock, @NonNull MaterialButton btnCopy,
      @NonNull MaterialButton btnDelete, @NonNull MaterialButton btnMore,
      @NonNull MaterialButton btnShare, @NonNull LinearLayout buttonRow, @NonNull View divider) {
    this.rootView = rootView;
    this.btnAddToLock = btnAddToLock;
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
    this.btnMore = btnMore;
    this.btnShare = btnShare;
    this.buttonRow = buttonRow;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Seven lookups follow in a fixed order, and id is updated before each one. The error names
      // the earliest id in this order that is missing.
      id = R.id.btn_add_to_lock;
      MaterialButton btnAddToLock = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToLock == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      MaterialButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_more;
      MaterialButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_share;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // The cast to LinearLayout happens inside the lookup, so a button_row of another type throws
      // a ClassCastException rather than taking the missing-id path.
      id = R.id.button_row;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      // divider is checked last, so it is reported only when all six views before it were found.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutActionsBinding((LinearLayout) rootView, btnAddToLock, btnCopy, btnDelete,
          btnMore, btnShare, buttonRow, divider);
    }
    // Runs only after a break, with id set to the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
