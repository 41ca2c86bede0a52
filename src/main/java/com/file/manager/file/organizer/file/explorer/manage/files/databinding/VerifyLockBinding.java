/*
 * Binds the verify_lock layout: a ConstraintLayout root holding a PatternLockView and a
 * MaterialTextView with ID pin_text. The inflate overloads build the view tree and delegate to
 * bind. bind requires both children and throws a NullPointerException naming the first missing
 * one, so a returned binding always has both fields set.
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
import com.andrognito.patternlockview.PatternLockView;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.textview.MaterialTextView;

public final class VerifyLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The PatternLockView is found by ID like the Material widgets. The assignment in bind requires
   * the view with ID pattern_view to have that type.
   */
  @NonNull
  public final PatternLockView patternView;

  @NonNull
  public final MaterialTextView pinText;

  private VerifyLockBinding(@NonNull ConstraintLayout rootView, @NonNull PatternLockView patternView, @NonNull MaterialTextView pinText) {
    this.rootView = rootView;
    this.patternView = patternView;
    this.pinText = pinText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyLockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView attaches the view below when attachToParent
    // is true, and a null parent then fails there.
    View root = inflater.inflate(R.layout.verify_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyLockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // pattern_view is searched first, so if both views are missing only pattern_view appears in
      // the message.
      id = R.id.pattern_view;
      PatternLockView patternView = ViewBindings.findChildViewById(rootView, id);
      if (patternView == null) {
        break missingId;
      }

      id = R.id.pin_text;
      MaterialTextView pinText = ViewBindings.findChildViewById(rootView, id);
      if (pinText == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new VerifyLockBinding((ConstraintLayout) rootView, patternView, pinText);
    }
    // Only a break leads here, so id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
