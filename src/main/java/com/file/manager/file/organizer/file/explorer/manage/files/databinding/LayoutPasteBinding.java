/*
 * Binds the three buttons of the layout_paste layout (cancel, copy here and move here) under a
 * LinearLayout root. The inflate overloads inflate the layout and hand its root to bind. bind
 * finds each button by id and throws if any is absent, so a constructed binding always has all
 * three.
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

public final class LayoutPasteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnCopyHere;

  @NonNull
  public final MaterialButton btnMoveHere;

  private LayoutPasteBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnCopyHere, @NonNull MaterialButton btnMoveHere) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCopyHere = btnCopyHere;
    this.btnMoveHere = btnMoveHere;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPasteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPasteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root, not the parent. addView
    // afterwards attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_paste, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPasteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in declaration order and stop at the first miss, leaving its id in id for
    // the message below. A layout lacking both btn_copy_here and btn_move_here reports only
    // btn_copy_here.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_copy_here;
      MaterialButton btnCopyHere = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyHere == null) {
        break missingId;
      }

      id = R.id.btn_move_here;
      MaterialButton btnMoveHere = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveHere == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this binding to a layout whose root is a LinearLayout.
      return new LayoutPasteBinding((LinearLayout) rootView, btnCancel, btnCopyHere, btnMoveHere);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
