/*
 * Inflates the sheet_compress layout and exposes eleven of its views as typed final fields: two
 * text inputs, a checkbox, several text views, four buttons and a TextInputLayout. Every path,
 * whether through the inflate overloads or a direct call, goes through bind. bind looks the eleven
 * ids up one after another and constructs the binding only when none is missing. Otherwise it
 * throws a NullPointerException that names the first absent id.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class SheetCompressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final TextInputEditText edtName;

  @NonNull
  public final MaterialTextView txtExtension;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final MaterialButton btnSelect;

  @NonNull
  public final MaterialTextView tvLocation;

  @NonNull
  public final MaterialButton btnFormat;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnCompress;

  @NonNull
  public final MaterialTextView tvPath;

  @NonNull
  public final TextInputLayout passLayout;

  /**
   * Private so that only bind can create an instance, after confirming all eleven references are
   * non-null; each is stored unchanged in the matching public field.
   */
  private SheetCompressBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText edtPassword, @NonNull TextInputEditText edtName, @NonNull MaterialTextView txtExtension, @NonNull MaterialCheckBox checkBox, @NonNull MaterialButton btnSelect, @NonNull MaterialTextView tvLocation, @NonNull MaterialButton btnFormat, @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnCompress, @NonNull MaterialTextView tvPath, @NonNull TextInputLayout passLayout) {
    this.rootView = rootView;
    this.edtPassword = edtPassword;
    this.edtName = edtName;
    this.txtExtension = txtExtension;
    this.checkBox = checkBox;
    this.btnSelect = btnSelect;
    this.tvLocation = tvLocation;
    this.btnFormat = btnFormat;
    this.btnCancel = btnCancel;
    this.btnCompress = btnCompress;
    this.tvPath = tvPath;
    this.passLayout = passLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCompressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the return value is the layout root rather than parent; parent
    // still lets the root pick up matching layout params.
    View root = inflater.inflate(R.layout.sheet_compress, parent, false);
    // A null parent with attachToParent set to true fails here, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCompressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order of lookups matches the constructor's parameters. For example, a layout missing
    // only pass_layout still passes the first ten checks before breaking at the last one, and the
    // message then names pass_layout.
    missingId: {
      id = R.id.edt_password;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view with this id but another class fails with a ClassCastException rather than a null.
      TextInputEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edt_name;
      TextInputEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.txt_extension;
      MaterialTextView txtExtension = ViewBindings.findChildViewById(rootView, id);
      if (txtExtension == null) {
        break missingId;
      }

      id = R.id.check_box;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.btn_select;
      MaterialButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.tv_location;
      MaterialTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.btn_format;
      MaterialButton btnFormat = ViewBindings.findChildViewById(rootView, id);
      if (btnFormat == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_compress;
      MaterialButton btnCompress = ViewBindings.findChildViewById(rootView, id);
      if (btnCompress == null) {
        break missingId;
      }

      id = R.id.tv_path;
      MaterialTextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.pass_layout;
      TextInputLayout passLayout = ViewBindings.findChildViewById(rootView, id);
      if (passLayout == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the root itself must be a ConstraintLayout for
      // this cast to hold.
      return new SheetCompressBinding((ConstraintLayout) rootView, edtPassword, edtName, txtExtension, checkBox, btnSelect, tvLocation, btnFormat, btnCancel, btnCompress, tvPath, passLayout);
    }
    // Resolves the missing int id to its package:id/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
