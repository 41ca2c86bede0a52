/*
 * Holds typed references to every input on the fragment_add_connection form. These are text fields
 * for name, host, port, path, username and password; a MaterialButtonToggleGroup and three buttons
 * named for FTP, FTPS and SFTP; several option checkboxes; a key-file wrapper with its select
 * button; and a floating save button. Callers get an instance through inflate, which creates the
 * layout and delegates to bind, or through bind on an existing root. bind resolves all twenty-one
 * child ids in a fixed order and constructs the holder only when every one is found, so none of
 * the references is null.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAddConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton saveButton;

  @NonNull
  public final CheckBox anonymousCheck;

  @NonNull
  public final CheckBox utf8Check;

  @NonNull
  public final CheckBox tls13Check;

  /**
   * passwordLayout is a separate TextInputLayout lookup, and bind requires both ids.
   */
  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * Held as a text field; nothing here parses or range-checks the port, so any conversion is left
   * to the caller.
   */
  @NonNull
  public final TextInputEditText port;

  @NonNull
  public final CheckBox utf8OverSshCheck;

  @NonNull
  public final CheckBox keyAuthCheck;

  /**
   * bind has no optional lookups: this wrapper, like every other field, must exist in the layout,
   * or binding fails.
   */
  @NonNull
  public final LinearLayout keyFileWrapper;

  @NonNull
  public final CheckBox compressCheck;

  @NonNull
  public final Button selectKeyFileButton;

  @NonNull
  public final TextInputEditText host;

  @NonNull
  public final TextInputEditText path;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final MaterialButton ftpButton;

  @NonNull
  public final MaterialButton ftpsButton;

  /**
   * Looked up by its own id, separately from ftpButton, ftpsButton and sftpButton; bind does not
   * check which buttons belong to it.
   */
  @NonNull
  public final MaterialButtonToggleGroup providerGroup;

  @NonNull
  public final MaterialButton sftpButton;

  @NonNull
  public final TextInputEditText username;

  @NonNull
  public final CheckBox insecureCheck;

  /**
   * Public, so a caller can pass any views, and only bind enforces that all twenty-one were found.
   * Arguments are positional and many share a type, so swapping host and path, for example, still
   * compiles and binds the wrong fields.
   */
  public FragmentAddConnectionBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton saveButton, @NonNull CheckBox anonymousCheck, @NonNull CheckBox utf8Check, @NonNull CheckBox tls13Check, @NonNull TextInputEditText password, @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText port, @NonNull CheckBox utf8OverSshCheck, @NonNull CheckBox keyAuthCheck, @NonNull LinearLayout keyFileWrapper, @NonNull CheckBox compressCheck, @NonNull Button selectKeyFileButton, @NonNull TextInputEditText host, @NonNull TextInputEditText path, @NonNull TextInputEditText name, @NonNull MaterialButton ftpButton, @NonNull MaterialButton ftpsButton, @NonNull MaterialButtonToggleGroup providerGroup, @NonNull MaterialButton sftpButton, @NonNull TextInputEditText username, @NonNull CheckBox insecureCheck) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.anonymousCheck = anonymousCheck;
    this.utf8Check = utf8Check;
    this.tls13Check = tls13Check;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.port = port;
    this.utf8OverSshCheck = utf8OverSshCheck;
    this.keyAuthCheck = keyAuthCheck;
    this.keyFileWrapper = keyFileWrapper;
    this.compressCheck = compressCheck;
    this.selectKeyFileButton = selectKeyFileButton;
    this.host = host;
    this.path = path;
    this.name = name;
    this.ftpButton = ftpButton;
    this.ftpsButton = ftpsButton;
    this.providerGroup = providerGroup;
    this.sftpButton = sftpButton;
    this.username = username;
    this.insecureCheck = insecureCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the form root. Attaching afterwards needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddConnectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order is fixed, from save_button to insecure_check. For example, with both host
    // and username missing, the break at host fires first and username is never searched, so only
    // host appears in the message.
    missingId: {
      id = R.id.save_button;
      FloatingActionButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.anonymous_check;
      CheckBox anonymousCheck = ViewBindings.findChildViewById(rootView, id);
      if (anonymousCheck == null) {
        break missingId;
      }

      id = R.id.utf8_check;
      CheckBox utf8Check = ViewBindings.findChildViewById(rootView, id);
      if (utf8Check == null) {
        break missingId;
      }

      id = R.id.tls13_check;
      CheckBox tls13Check = ViewBindings.findChildViewById(rootView, id);
      if (tls13Check == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.port;
      TextInputEditText port = ViewBindings.findChildViewById(rootView, id);
      if (port == null) {
        break missingId;
      }

      id = R.id.utf8_over_ssh_check;
      CheckBox utf8OverSshCheck = ViewBindings.findChildViewById(rootView, id);
      if (utf8OverSshCheck == null) {
        break missingId;
      }

      id = R.id.key_auth_check;
      CheckBox keyAuthCheck = ViewBindings.findChildViewById(rootView, id);
      if (keyAuthCheck == null) {
        break missingId;
      }

      id = R.id.key_file_wrapper;
      LinearLayout keyFileWrapper = ViewBindings.findChildViewById(rootView, id);
      if (keyFileWrapper == null) {
        break missingId;
      }

      id = R.id.compress_check;
      CheckBox compressCheck = ViewBindings.findChildViewById(rootView, id);
      if (compressCheck == null) {
        break missingId;
      }

      id = R.id.select_key_file_button;
      Button selectKeyFileButton = ViewBindings.findChildViewById(rootView, id);
      if (selectKeyFileButton == null) {
        break missingId;
      }

      id = R.id.host;
      TextInputEditText host = ViewBindings.findChildViewById(rootView, id);
      if (host == null) {
        break missingId;
      }

      id = R.id.path;
      TextInputEditText path = ViewBindings.findChildViewById(rootView, id);
      if (path == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // ftpButton and ftpsButton are looked up before providerGroup, and sftpButton after it, so a
      // missing group is reported only if the first two buttons were found.
      id = R.id.ftp_button;
      MaterialButton ftpButton = ViewBindings.findChildViewById(rootView, id);
      if (ftpButton == null) {
        break missingId;
      }

      id = R.id.ftps_button;
      MaterialButton ftpsButton = ViewBindings.findChildViewById(rootView, id);
      if (ftpsButton == null) {
        break missingId;
      }

      id = R.id.provider_group;
      MaterialButtonToggleGroup providerGroup = ViewBindings.findChildViewById(rootView, id);
      if (providerGroup == null) {
        break missingId;
      }

      id = R.id.sftp_button;
      MaterialButton sftpButton = ViewBindings.findChildViewById(rootView, id);
      if (sftpButton == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.insecure_check;
      CheckBox insecureCheck = ViewBindings.findChildViewById(rootView, id);
      if (insecureCheck == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of fragment_add_connection is not a
      // ConstraintLayout.
      return new FragmentAddConnectionBinding((ConstraintLayout) rootView, saveButton, anonymousCheck, utf8Check, tls13Check, password, passwordLayout, port, utf8OverSshCheck, keyAuthCheck, keyFileWrapper, compressCheck, selectKeyFileButton, host, path, name, ftpButton, ftpsButton, providerGroup, sftpButton, username, insecureCheck);
    }
    // Reached only through a break, with id holding the first lookup that returned null, resolved
    // here to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
