/*
 * Binds the activity_question layout: a save button, a toolbar, an inner ConstraintLayout, a text
 * input and a spinner. bind finds them in that order and builds the binding only when all five
 * exist. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * This is found by id root_layout among rootView's descendants, so it is a separate view from
   * rootView, which is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextInputEditText edtAnswer;

  /**
   * This is typed as an AppCompatSpinner, so the lookup in bind throws a ClassCastException if
   * question_spinner is some other view type.
   */
  @NonNull
  public final AppCompatSpinner questionSpinner;

  /**
   * The constructor is private, so instances come only from bind, after all five views have been
   * found.
   */
  private ActivityQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton saveButton, @NonNull MaterialToolbar toolbar, @NonNull ConstraintLayout rootLayout, @NonNull TextInputEditText edtAnswer, @NonNull AppCompatSpinner questionSpinner) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
    this.rootLayout = rootLayout;
    this.edtAnswer = edtAnswer;
    this.questionSpinner = questionSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done below so bind always gets the
    // layout root. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is set before its search, so a break carries the failing one. For example, if
    // save_button and toolbar are found but root_layout is not, edt_answer and question_spinner
    // are never searched and the message names id/root_layout.
    missingId: {
      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.root_layout;
      // If the view under root_layout is not a ConstraintLayout, the assignment throws a
      // ClassCastException rather than reaching the null check.
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.edt_answer;
      TextInputEditText edtAnswer = ViewBindings.findChildViewById(rootView, id);
      if (edtAnswer == null) {
        break missingId;
      }

      id = R.id.question_spinner;
      AppCompatSpinner questionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (questionSpinner == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityQuestionBinding((ConstraintLayout) rootView, saveButton, toolbar, rootLayout, edtAnswer, questionSpinner);
    }
    // This line is reached only through a break. getResourceName converts the numeric id into a
    // readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
