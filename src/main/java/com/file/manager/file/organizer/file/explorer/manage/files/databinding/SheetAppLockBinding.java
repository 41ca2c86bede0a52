/*
 * Inflates the sheet_app_lock layout and holds typed references to its title text, PIN field,
 * pattern lock view, confirm button and biometric button, so callers reach them without their own
 * lookups. Both inflate overloads end in bind, which finds every required child by id and builds
 * an instance only when all five are present. If any is absent, bind throws, naming the first
 * missing id. The references are final and set once in the private constructor, so an instance
 * always describes the one view tree it was bound to.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.andrognito.patternlockview.PatternLockView;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class SheetAppLockBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed only through getRoot; bind casts it to
   * LinearLayoutCompat, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final TextInputEditText pinInput;

  @NonNull
  public final PatternLockView patternLockView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnBiometric;

  private SheetAppLockBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialTextView titleText, @NonNull TextInputEditText pinInput, @NonNull PatternLockView patternLockView, @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnBiometric) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.pinInput = pinInput;
    this.patternLockView = patternLockView;
    this.btnConfirm = btnConfirm;
    this.btnBiometric = btnBiometric;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetAppLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetAppLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching, because with true LayoutInflater returns the
    // parent instead of the new root; passing parent still lets its layout params shape the
    // inflated root.
    View root = inflater.inflate(R.layout.sheet_app_lock, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetAppLockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before the lookup, so after a break the variable holds exactly the
    // id that was not found; lookups run in field order and the first absent view decides the
    // message, e.g. a layout lacking pin_input stops at the second step even if later views are
    // also absent.
    missingId: {
      id = R.id.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.pin_input;
      TextInputEditText pinInput = ViewBindings.findChildViewById(rootView, id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.pattern_lock_view;
      PatternLockView patternLockView = ViewBindings.findChildViewById(rootView, id);
      if (patternLockView == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_biometric;
      MaterialButton btnBiometric = ViewBindings.findChildViewById(rootView, id);
      if (btnBiometric == null) {
        break missingId;
      }

      return new SheetAppLockBinding((LinearLayoutCompat) rootView, titleText, pinInput, patternLockView, btnConfirm, btnBiometric);
    }
    // Turns the int id into its full resource name of the form package:id/entry, so the exception
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
