/*
 * Binds the sheet_splash_app layout, whose root is a LinearLayoutCompat holding two required
 * MaterialButtons with IDs btn_password and btn_biometric. The inflate overloads build that layout
 * and delegate to bind. bind finds both buttons or throws a NullPointerException naming the first
 * one missing.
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
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.button.MaterialButton;

public final class SheetSplashAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnPassword;

  @NonNull
  public final MaterialButton btnBiometric;

  private SheetSplashAppBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialButton btnPassword, @NonNull MaterialButton btnBiometric) {
    this.rootView = rootView;
    this.btnPassword = btnPassword;
    this.btnBiometric = btnBiometric;
  }

  /**
   * Returns the LinearLayoutCompat root, narrowing the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSplashAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root has no layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSplashAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. When attachToParent is true, addView below
    // attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_splash_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSplashAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // btn_password is checked before btn_biometric, so if both are absent only btn_password is
      // reported.
      id = R.id.btn_password;
      MaterialButton btnPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnPassword == null) {
        break missingId;
      }

      id = R.id.btn_biometric;
      MaterialButton btnBiometric = ViewBindings.findChildViewById(rootView, id);
      if (btnBiometric == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat, not a ConstraintLayout as in the
      // other sheets. Another root type fails here with ClassCastException.
      return new SheetSplashAppBinding((LinearLayoutCompat) rootView, btnPassword, btnBiometric);
    }
    // Only a break leads here, so id names the button that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
