/*
 * Collects typed references to the views of the activity_verify_lock layout, including a pattern
 * lock view, an OTP view, a nested pin layout and ten digit buttons. inflate builds the layout and
 * passes its root to bind. bind searches for all eighteen children in a fixed order and either
 * returns an instance with every field set or throws naming the first one it could not find.
 * Fields are final and assigned once in the private constructor, so the object stays fixed after
 * bind returns.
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
import com.mukeshsolanki.OtpView;

public final class ActivityVerifyLockBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * A second ConstraintLayout, found under pin_layout inside the root. It is distinct from
   * rootView even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout pinLayout;

  @NonNull
  public final PatternLockView patternLockView;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final MaterialTextView pinText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton switchButton;

  @NonNull
  public final MaterialButton forgotButton;

  /**
   * The digit buttons are ten separate fields, one per ID from digit_button0 to digit_button9,
   * with no array; code that walks them must name each field.
   */
  @NonNull
  public final MaterialButton digitButton0;

  @NonNull
  public final MaterialButton digitButton1;

  @NonNull
  public final MaterialButton digitButton2;

  @NonNull
  public final MaterialButton digitButton3;

  @NonNull
  public final MaterialButton digitButton4;

  @NonNull
  public final MaterialButton digitButton5;

  @NonNull
  public final MaterialButton digitButton6;

  @NonNull
  public final MaterialButton digitButton7;

  @NonNull
  public final MaterialButton digitButton8;

  @NonNull
  public final MaterialButton digitButton9;

  /**
   * Private, so instances come only from bind, which has already rejected null for every view.
   */
  private ActivityVerifyLockBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView titleText, @NonNull ConstraintLayout pinLayout, @NonNull PatternLockView patternLockView, @NonNull OtpView otpView, @NonNull MaterialTextView pinText, @NonNull MaterialToolbar toolbar, @NonNull MaterialButton switchButton, @NonNull MaterialButton forgotButton, @NonNull MaterialButton digitButton0, @NonNull MaterialButton digitButton1, @NonNull MaterialButton digitButton2, @NonNull MaterialButton digitButton3, @NonNull MaterialButton digitButton4, @NonNull MaterialButton digitButton5, @NonNull MaterialButton digitButton6, @NonNull MaterialButton digitButton7, @NonNull MaterialButton digitButton8, @NonNull MaterialButton digitButton9) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.pinLayout = pinLayout;
    this.patternLockView = patternLockView;
    this.otpView = otpView;
    this.pinText = pinText;
    this.toolbar = toolbar;
    this.switchButton = switchButton;
    this.forgotButton = forgotButton;
    this.digitButton0 = digitButton0;
    this.digitButton1 = digitButton1;
    this.digitButton2 = digitButton2;
    this.digitButton3 = digitButton3;
    this.digitButton4 = digitButton4;
    this.digitButton5 = digitButton5;
    this.digitButton6 = digitButton6;
    this.digitButton7 = digitButton7;
    this.digitButton8 = digitButton8;
    this.digitButton9 = digitButton9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root, for example
    // through getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout parameters during inflation. Attachment waits for addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_verify_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyLockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup is required, and id is reassigned before each one, so a break leaves it holding
    // the ID just searched. Example: with digit_button3 and digit_button7 both absent,
    // digit_button0 to digit_button2 succeed, the break fires on digit_button3, and only that ID
    // appears in the message.
    missingId: {
      id = R.id.titleText;
      // findChildViewById returns null when no view inside rootView has this ID, and that null
      // triggers the break.
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.pin_layout;
      ConstraintLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      id = R.id.pattern_lock_view;
      PatternLockView patternLockView = ViewBindings.findChildViewById(rootView, id);
      if (patternLockView == null) {
        break missingId;
      }

      id = R.id.otp_view;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.pin_text;
      MaterialTextView pinText = ViewBindings.findChildViewById(rootView, id);
      if (pinText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.switch_button;
      MaterialButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.forgot_button;
      MaterialButton forgotButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotButton == null) {
        break missingId;
      }

      // Digit lookups run from 0 up to 9, after the toolbar and the two action buttons, so a
      // missing digit is reported only once all earlier views have been found.
      id = R.id.digit_button0;
      MaterialButton digitButton0 = ViewBindings.findChildViewById(rootView, id);
      if (digitButton0 == null) {
        break missingId;
      }

      id = R.id.digit_button1;
      MaterialButton digitButton1 = ViewBindings.findChildViewById(rootView, id);
      if (digitButton1 == null) {
        break missingId;
      }

      id = R.id.digit_button2;
      MaterialButton digitButton2 = ViewBindings.findChildViewById(rootView, id);
      if (digitButton2 == null) {
        break missingId;
      }

      id = R.id.digit_button3;
      MaterialButton digitButton3 = ViewBindings.findChildViewById(rootView, id);
      if (digitButton3 == null) {
        break missingId;
      }

      id = R.id.digit_button4;
      MaterialButton digitButton4 = ViewBindings.findChildViewById(rootView, id);
      if (digitButton4 == null) {
        break missingId;
      }

      id = R.id.digit_button5;
      MaterialButton digitButton5 = ViewBindings.findChildViewById(rootView, id);
      if (digitButton5 == null) {
        break missingId;
      }

      id = R.id.digit_button6;
      MaterialButton digitButton6 = ViewBindings.findChildViewById(rootView, id);
      if (digitButton6 == null) {
        break missingId;
      }

      id = R.id.digit_button7;
      MaterialButton digitButton7 = ViewBindings.findChildViewById(rootView, id);
      if (digitButton7 == null) {
        break missingId;
      }

      id = R.id.digit_button8;
      MaterialButton digitButton8 = ViewBindings.findChildViewById(rootView, id);
      if (digitButton8 == null) {
        break missingId;
      }

      id = R.id.digit_button9;
      MaterialButton digitButton9 = ViewBindings.findChildViewById(rootView, id);
      if (digitButton9 == null) {
        break missingId;
      }

      // Reaching this line means all eighteen lookups found a view, so every @NonNull field
      // receives a non-null value.
      return new ActivityVerifyLockBinding((ConstraintLayout) rootView, titleText, pinLayout, patternLockView, otpView, pinText, toolbar, switchButton, forgotButton, digitButton0, digitButton1, digitButton2, digitButton3, digitButton4, digitButton5, digitButton6, digitButton7, digitButton8, digitButton9);
    }
    // getResourceName converts the numeric id into a package:id/entry string, so the message names
    // the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
