/*
 * Binds the add_connection form layout, giving typed access to two tab rows, two text input
 * layouts, twelve text inputs, fourteen checkboxes and one button under a ConstraintLayout root.
 * inflate builds the tree and passes it to bind, and bind looks up all thirty-one children in a
 * fixed order before constructing the object, so either every field is set or no binding exists.
 * The layout holds two parallel groups of inputs, titleField through startDirField and name
 * through remotePath. It also holds plain checkboxes alongside separately identified check
 * variants. All of these are required, so removing any one from the layout makes bind fail even if
 * no caller reads that field.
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
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AddConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * tabLayout and protocolTabs are distinct TabLayout instances resolved from different IDs, and
   * both must be present in the layout.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabLayout protocolTabs;

  /**
   * These two fields are held as their TextInputLayout wrapper type, not as the inner edit text.
   * The text fields they may contain are separate references below, each found by its own ID.
   */
  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputLayout privateKeyLayout;

  /**
   * titleField through startDirField form one group of six inputs, and bind finds each one by its
   * own snake_case ID.
   */
  @NonNull
  public final TextInputEditText titleField;

  @NonNull
  public final TextInputEditText serverField;

  @NonNull
  public final TextInputEditText portField;

  @NonNull
  public final TextInputEditText usernameField;

  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final TextInputEditText startDirField;

  /**
   * name through remotePath form a second group of six inputs whose IDs differ from the first
   * group's. For instance, port and portField are separate views, so reading one never reflects
   * text entered into the other.
   */
  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputEditText host;

  @NonNull
  public final TextInputEditText port;

  @NonNull
  public final TextInputEditText username;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputEditText remotePath;

  /**
   * The seven checkboxes from implicit to anonymous use short IDs, while the seven from
   * privateKeyCheck to askPasswordCheck carry a _check suffix. They are distinct views, so a pair
   * such as utf8 and utf8Check holds two independent checked states.
   */
  @NonNull
  public final MaterialCheckBox implicit;

  @NonNull
  public final MaterialCheckBox utf8;

  @NonNull
  public final MaterialCheckBox passive;

  @NonNull
  public final MaterialCheckBox privateData;

  @NonNull
  public final MaterialCheckBox safIntegration;

  @NonNull
  public final MaterialCheckBox useKeyFile;

  @NonNull
  public final MaterialCheckBox anonymous;

  @NonNull
  public final MaterialCheckBox privateKeyCheck;

  @NonNull
  public final MaterialCheckBox implicitCheck;

  @NonNull
  public final MaterialCheckBox privateDataCheck;

  @NonNull
  public final MaterialCheckBox utf8Check;

  @NonNull
  public final MaterialCheckBox passiveCheck;

  @NonNull
  public final MaterialCheckBox safCheck;

  @NonNull
  public final MaterialCheckBox askPasswordCheck;

  /**
   * The only button in the binding is typed as MaterialButton. The layout element with this ID
   * must be that class or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton selectKeyFile;

  /**
   * The constructor is private so every instance comes through bind, which guarantees that all
   * thirty-one arguments are non-null views from the same tree.
   */
  private AddConnectionBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout, @NonNull TabLayout protocolTabs, @NonNull TextInputLayout passwordLayout, @NonNull TextInputLayout privateKeyLayout, @NonNull TextInputEditText titleField, @NonNull TextInputEditText serverField, @NonNull TextInputEditText portField, @NonNull TextInputEditText usernameField, @NonNull TextInputEditText passwordField, @NonNull TextInputEditText startDirField, @NonNull TextInputEditText name, @NonNull TextInputEditText host, @NonNull TextInputEditText port, @NonNull TextInputEditText username, @NonNull TextInputEditText password, @NonNull TextInputEditText remotePath, @NonNull MaterialCheckBox implicit, @NonNull MaterialCheckBox utf8, @NonNull MaterialCheckBox passive, @NonNull MaterialCheckBox privateData, @NonNull MaterialCheckBox safIntegration, @NonNull MaterialCheckBox useKeyFile, @NonNull MaterialCheckBox anonymous, @NonNull MaterialCheckBox privateKeyCheck, @NonNull MaterialCheckBox implicitCheck, @NonNull MaterialCheckBox privateDataCheck, @NonNull MaterialCheckBox utf8Check, @NonNull MaterialCheckBox passiveCheck, @NonNull MaterialCheckBox safCheck, @NonNull MaterialCheckBox askPasswordCheck, @NonNull MaterialButton selectKeyFile) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.protocolTabs = protocolTabs;
    this.passwordLayout = passwordLayout;
    this.privateKeyLayout = privateKeyLayout;
    this.titleField = titleField;
    this.serverField = serverField;
    this.portField = portField;
    this.usernameField = usernameField;
    this.passwordField = passwordField;
    this.startDirField = startDirField;
    this.name = name;
    this.host = host;
    this.port = port;
    this.username = username;
    this.password = password;
    this.remotePath = remotePath;
    this.implicit = implicit;
    this.utf8 = utf8;
    this.passive = passive;
    this.privateData = privateData;
    this.safIntegration = safIntegration;
    this.useKeyFile = useKeyFile;
    this.anonymous = anonymous;
    this.privateKeyCheck = privateKeyCheck;
    this.implicitCheck = implicitCheck;
    this.privateDataCheck = privateDataCheck;
    this.utf8Check = utf8Check;
    this.passiveCheck = passiveCheck;
    this.safCheck = safCheck;
    this.askPasswordCheck = askPasswordCheck;
    this.selectKeyFile = selectKeyFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attachment is done afterwards so bind receives
    // the form's own root. Passing attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.add_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddConnectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order the fields are declared, and each one sets id first. So the break
    // out of this block always leaves id holding the first ID that was not found.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.protocol_tabs;
      TabLayout protocolTabs = ViewBindings.findChildViewById(rootView, id);
      if (protocolTabs == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.private_key_layout;
      TextInputLayout privateKeyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateKeyLayout == null) {
        break missingId;
      }

      id = R.id.title_field;
      TextInputEditText titleField = ViewBindings.findChildViewById(rootView, id);
      if (titleField == null) {
        break missingId;
      }

      id = R.id.server_field;
      TextInputEditText serverField = ViewBindings.findChildViewById(rootView, id);
      if (serverField == null) {
        break missingId;
      }

      id = R.id.port_field;
      TextInputEditText portField = ViewBindings.findChildViewById(rootView, id);
      if (portField == null) {
        break missingId;
      }

      id = R.id.username_field;
      TextInputEditText usernameField = ViewBindings.findChildViewById(rootView, id);
      if (usernameField == null) {
        break missingId;
      }

      id = R.id.password_field;
      TextInputEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.start_dir_field;
      TextInputEditText startDirField = ViewBindings.findChildViewById(rootView, id);
      if (startDirField == null) {
        break missingId;
      }

      // The second input group is searched from here, so a failure at any of these IDs means the
      // first group was complete. For example, if R.id.host is missing, the eleven lookups before
      // it succeed, id stays at host, and the nineteen lookups after it never run.
      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.host;
      TextInputEditText host = ViewBindings.findChildViewById(rootView, id);
      if (host == null) {
        break missingId;
      }

      id = R.id.port;
      TextInputEditText port = ViewBindings.findChildViewById(rootView, id);
      if (port == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.remote_path;
      TextInputEditText remotePath = ViewBindings.findChildViewById(rootView, id);
      if (remotePath == null) {
        break missingId;
      }

      // Checkbox lookups start here. Because the generic lookup result is assigned to the declared
      // type, a view with this ID that is not a MaterialCheckBox raises ClassCastException rather
      // than the missing-view error.
      id = R.id.implicit;
      MaterialCheckBox implicit = ViewBindings.findChildViewById(rootView, id);
      if (implicit == null) {
        break missingId;
      }

      id = R.id.utf8;
      MaterialCheckBox utf8 = ViewBindings.findChildViewById(rootView, id);
      if (utf8 == null) {
        break missingId;
      }

      id = R.id.passive;
      MaterialCheckBox passive = ViewBindings.findChildViewById(rootView, id);
      if (passive == null) {
        break missingId;
      }

      id = R.id.private_data;
      MaterialCheckBox privateData = ViewBindings.findChildViewById(rootView, id);
      if (privateData == null) {
        break missingId;
      }

      id = R.id.saf_integration;
      MaterialCheckBox safIntegration = ViewBindings.findChildViewById(rootView, id);
      if (safIntegration == null) {
        break missingId;
      }

      id = R.id.use_key_file;
      MaterialCheckBox useKeyFile = ViewBindings.findChildViewById(rootView, id);
      if (useKeyFile == null) {
        break missingId;
      }

      id = R.id.anonymous;
      MaterialCheckBox anonymous = ViewBindings.findChildViewById(rootView, id);
      if (anonymous == null) {
        break missingId;
      }

      id = R.id.private_key_check;
      MaterialCheckBox privateKeyCheck = ViewBindings.findChildViewById(rootView, id);
      if (privateKeyCheck == null) {
        break missingId;
      }

      id = R.id.implicit_check;
      MaterialCheckBox implicitCheck = ViewBindings.findChildViewById(rootView, id);
      if (implicitCheck == null) {
        break missingId;
      }

      id = R.id.private_data_check;
      MaterialCheckBox privateDataCheck = ViewBindings.findChildViewById(rootView, id);
      if (privateDataCheck == null) {
        break missingId;
      }

      id = R.id.utf8_check;
      MaterialCheckBox utf8Check = ViewBindings.findChildViewById(rootView, id);
      if (utf8Check == null) {
        break missingId;
      }

      id = R.id.passive_check;
      MaterialCheckBox passiveCheck = ViewBindings.findChildViewById(rootView, id);
      if (passiveCheck == null) {
        break missingId;
      }

      id = R.id.saf_check;
      MaterialCheckBox safCheck = ViewBindings.findChildViewById(rootView, id);
      if (safCheck == null) {
        break missingId;
      }

      id = R.id.ask_password_check;
      MaterialCheckBox askPasswordCheck = ViewBindings.findChildViewById(rootView, id);
      if (askPasswordCheck == null) {
        break missingId;
      }

      id = R.id.select_key_file;
      MaterialButton selectKeyFile = ViewBindings.findChildViewById(rootView, id);
      if (selectKeyFile == null) {
        break missingId;
      }

      // This line is reached only when all thirty-one lookups returned a view; the root cast to
      // ConstraintLayout is the last way this path can throw.
      return new AddConnectionBinding((ConstraintLayout) rootView, tabLayout, protocolTabs, passwordLayout, privateKeyLayout, titleField, serverField, portField, usernameField, passwordField, startDirField, name, host, port, username, password, remotePath, implicit, utf8, passive, privateData, safIntegration, useKeyFile, anonymous, privateKeyCheck, implicitCheck, privateDataCheck, utf8Check, passiveCheck, safCheck, askPasswordCheck, selectKeyFile);
    }
    // Converts the failing numeric ID into its resource name, so the exception message reads as
    // the layout entry rather than an integer. This runs only after a break, never on success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
