/*
 * Binds the sheet_go_page layout: one TextInputEditText and two MaterialButtons named button and
 * button1, all required. inflate creates the view tree and passes it to bind. bind resolves the
 * three ids in order and either returns the filled holder or throws naming the first missing id.
 * The fields are final, so the references stay fixed for the binding's lifetime.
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

public final class SheetGoPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editTextText;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialButton button1;

  /**
   * button and button1 have the same type, so swapping them here or at the call in bind would
   * compile but attach each field to the other view.
   */
  private SheetGoPageBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText editTextText, @NonNull MaterialButton button, @NonNull MaterialButton button1) {
    this.rootView = rootView;
    this.editTextText = editTextText;
    this.button = button;
    this.button1 = button1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetGoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetGoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps parent layout parameters on the root without attaching it. The
    // explicit addView then attaches it only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_go_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetGoPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run edit_text_text, button, button1. If only button1 is absent, two lookups succeed
    // and the exception names button1.
    missingId: {
      id = R.id.edit_text_text;
      TextInputEditText editTextText = ViewBindings.findChildViewById(rootView, id);
      if (editTextText == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast fails with ClassCastException.
      return new SheetGoPageBinding((ConstraintLayout) rootView, editTextText, button, button1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
