/*
 * Gives typed access to the dialog_file_conflict layout: a title, an apply-to-all checkbox, a
 * RadioGroup and four radio buttons. inflate builds the layout and returns the result of bind.
 * bind resolves all seven ids in a fixed order and only then constructs the holder, so a caller
 * never sees a partly filled one. Each radio button is found by id from the root, separately from
 * radioGroup, so the holder keeps the group and every option as distinct references.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogFileConflictBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView conflictTitle;

  @NonNull
  public final MaterialCheckBox applyToAllCheckBox;

  /**
   * The group and the four options are separate lookups; bind does not check that the options sit
   * inside this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialRadioButton radioOption1;

  @NonNull
  public final MaterialRadioButton radioOption2;

  @NonNull
  public final MaterialRadioButton radioOption3;

  @NonNull
  public final MaterialRadioButton radioOption4;

  /**
   * Private, taking the eight views in field order; only bind calls it.
   */
  private DialogFileConflictBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView conflictTitle, @NonNull MaterialCheckBox applyToAllCheckBox, @NonNull RadioGroup radioGroup, @NonNull MaterialRadioButton radioOption1, @NonNull MaterialRadioButton radioOption2, @NonNull MaterialRadioButton radioOption3, @NonNull MaterialRadioButton radioOption4) {
    this.rootView = rootView;
    this.conflictTitle = conflictTitle;
    this.applyToAllCheckBox = applyToAllCheckBox;
    this.radioGroup = radioGroup;
    this.radioOption1 = radioOption1;
    this.radioOption2 = radioOption2;
    this.radioOption3 = radioOption3;
    this.radioOption4 = radioOption4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileConflictBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileConflictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the dialog root passed to bind. If
    // attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_file_conflict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileConflictBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: if radio_option3 is missing, the first five lookups succeed, id is set to
    // R.id.radio_option3, and the lookup returns null. The break then carries that id to the
    // message, and radio_option4 is never searched.
    missingId: {
      id = R.id.conflict_title;
      MaterialTextView conflictTitle = ViewBindings.findChildViewById(rootView, id);
      if (conflictTitle == null) {
        break missingId;
      }

      id = R.id.apply_to_all_check_box;
      MaterialCheckBox applyToAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (applyToAllCheckBox == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_option1;
      MaterialRadioButton radioOption1 = ViewBindings.findChildViewById(rootView, id);
      if (radioOption1 == null) {
        break missingId;
      }

      id = R.id.radio_option2;
      MaterialRadioButton radioOption2 = ViewBindings.findChildViewById(rootView, id);
      if (radioOption2 == null) {
        break missingId;
      }

      id = R.id.radio_option3;
      MaterialRadioButton radioOption3 = ViewBindings.findChildViewById(rootView, id);
      if (radioOption3 == null) {
        break missingId;
      }

      id = R.id.radio_option4;
      MaterialRadioButton radioOption4 = ViewBindings.findChildViewById(rootView, id);
      if (radioOption4 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new DialogFileConflictBinding((ConstraintLayout) rootView, conflictTitle, applyToAllCheckBox, radioGroup, radioOption1, radioOption2, radioOption3, radioOption4);
    }
    // Only a break reaches here; id still holds the failed lookup, and it becomes a readable
    // resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
