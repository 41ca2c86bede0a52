/*
 * Binds the fragment_pattern_lock layout to typed references for a PatternLockView, a top app bar,
 * title and description texts and a skip button. inflate builds the tree and calls bind. bind
 * finds the five ids in order and constructs the holder only when all exist. A missing id raises
 * NullPointerException with the resource name, and a wrong element class raises ClassCastException
 * at the lookup.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentPatternLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed to the external PatternLockView class. The element with this id must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final PatternLockView patternLockView;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView descriptionText;

  /**
   * A plain button reference. Click behavior is attached by the code that owns this binding.
   */
  @NonNull
  public final MaterialButton skip;

  private FragmentPatternLockBinding(@NonNull ConstraintLayout rootView, @NonNull PatternLockView patternLockView, @NonNull MaterialToolbar topAppBar, @NonNull MaterialTextView titleText, @NonNull MaterialTextView descriptionText, @NonNull MaterialButton skip) {
    this.rootView = rootView;
    this.patternLockView = patternLockView;
    this.topAppBar = topAppBar;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.skip = skip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind received. This is the view a fragment would hand back as its content.
    return rootView;
  }

  @NonNull
  public static FragmentPatternLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatternLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attachment so the returned view is the layout root. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pattern_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatternLockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each assignment to id happens before its lookup, so the error path after the block always
    // names the specific view that was missing.
    missingId: {
      id = R.id.pattern_lock_view;
      PatternLockView patternLockView = ViewBindings.findChildViewById(rootView, id);
      if (patternLockView == null) {
        break missingId;
      }

      id = R.id.top_app_bar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.skip;
      MaterialButton skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // All five references are non-null here. The root must be a ConstraintLayout, or the cast
      // throws.
      return new FragmentPatternLockBinding((ConstraintLayout) rootView, patternLockView, topAppBar, titleText, descriptionText, skip);
    }
    // Example: pattern_lock_view and top_app_bar are found but titleText is absent. id holds
    // R.id.titleText, the message ends with ":id/titleText", and descriptionText and skip are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
