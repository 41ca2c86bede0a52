/*
 * Binds the fragment_pin_lock layout to typed references for back and cancel buttons, title and
 * description texts, ten digit buttons, an OtpView named pinView and a toolbar. inflate creates
 * the tree and hands it to bind. bind resolves all seventeen ids in a fixed order and stops at the
 * first one missing with a NullPointerException naming it. The constructor can also be called
 * directly with views the caller already holds, and in that case no lookup or check runs.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.mukeshsolanki.OtpView;

public final class FragmentPinLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * backB and cancelB are separate button references. bind resolves them first, before any text or
   * digit view.
   */
  @NonNull
  public final MaterialButton backB;

  @NonNull
  public final MaterialButton cancelB;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * The ten digit buttons are separate fields, not an array. Code that treats them uniformly must
   * list all ten, and adding a digit needs a new field, constructor parameter and lookup.
   */
  @NonNull
  public final MaterialButton digit0;

  @NonNull
  public final MaterialButton digit1;

  @NonNull
  public final MaterialButton digit2;

  @NonNull
  public final MaterialButton digit3;

  @NonNull
  public final MaterialButton digit4;

  @NonNull
  public final MaterialButton digit5;

  @NonNull
  public final MaterialButton digit6;

  @NonNull
  public final MaterialButton digit7;

  @NonNull
  public final MaterialButton digit8;

  @NonNull
  public final MaterialButton digit9;

  /**
   * Typed to the external OtpView class. The element with id pinView must be that class or a
   * subclass, or bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final OtpView pinView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The constructor stores each argument as given. Only bind verifies that the views exist, so a
   * direct caller must pass the views in this exact parameter order.
   */
  public FragmentPinLockBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton backB, @NonNull MaterialButton cancelB, @NonNull MaterialTextView descriptionText, @NonNull MaterialTextView titleText, @NonNull MaterialButton digit0, @NonNull MaterialButton digit1, @NonNull MaterialButton digit2, @NonNull MaterialButton digit3, @NonNull MaterialButton digit4, @NonNull MaterialButton digit5, @NonNull MaterialButton digit6, @NonNull MaterialButton digit7, @NonNull MaterialButton digit8, @NonNull MaterialButton digit9, @NonNull OtpView pinView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.backB = backB;
    this.cancelB = cancelB;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.digit0 = digit0;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digit5 = digit5;
    this.digit6 = digit6;
    this.digit7 = digit7;
    this.digit8 = digit8;
    this.digit9 = digit9;
    this.pinView = pinView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed in at construction, unchanged.
    return rootView;
  }

  @NonNull
  public static FragmentPinLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root. The manual addView below
    // runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pin_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinLockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup, so the break at any failing check leaves id naming the first
    // missing view. With seventeen lookups, only that first gap is ever reported.
    missingId: {
      id = R.id.backB;
      MaterialButton backB = ViewBindings.findChildViewById(rootView, id);
      if (backB == null) {
        break missingId;
      }

      id = R.id.cancelB;
      MaterialButton cancelB = ViewBindings.findChildViewById(rootView, id);
      if (cancelB == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Digits are resolved from digit0 to digit9 in numeric order. If several are missing, the
      // lowest-numbered one is named.
      id = R.id.digit0;
      MaterialButton digit0 = ViewBindings.findChildViewById(rootView, id);
      if (digit0 == null) {
        break missingId;
      }

      id = R.id.digit1;
      MaterialButton digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit2;
      MaterialButton digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit3;
      MaterialButton digit3 = ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit4;
      MaterialButton digit4 = ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.digit5;
      MaterialButton digit5 = ViewBindings.findChildViewById(rootView, id);
      if (digit5 == null) {
        break missingId;
      }

      id = R.id.digit6;
      MaterialButton digit6 = ViewBindings.findChildViewById(rootView, id);
      if (digit6 == null) {
        break missingId;
      }

      id = R.id.digit7;
      MaterialButton digit7 = ViewBindings.findChildViewById(rootView, id);
      if (digit7 == null) {
        break missingId;
      }

      id = R.id.digit8;
      MaterialButton digit8 = ViewBindings.findChildViewById(rootView, id);
      if (digit8 == null) {
        break missingId;
      }

      id = R.id.digit9;
      MaterialButton digit9 = ViewBindings.findChildViewById(rootView, id);
      if (digit9 == null) {
        break missingId;
      }

      id = R.id.pinView;
      // pinView is checked after all ten digits, so a layout missing both a digit and pinView
      // reports the digit.
      OtpView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All seventeen views were found. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new FragmentPinLockBinding((ConstraintLayout) rootView, backB, cancelB, descriptionText, titleText, digit0, digit1, digit2, digit3, digit4, digit5, digit6, digit7, digit8, digit9, pinView, toolbar);
    }
    // Example: digit0 through digit6 resolve but digit7 is absent. id equals R.id.digit7, the
    // message ends with ":id/digit7", and digit8, digit9, pinView and toolbar are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
