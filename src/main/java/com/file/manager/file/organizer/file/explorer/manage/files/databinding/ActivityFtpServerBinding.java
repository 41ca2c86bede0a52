/*
 * Binds the activity_ftp_server layout to a toolbar, three MaterialButtons, a MaterialTextView
 * with id url_text, and an included dialog-buttons layout. inflate builds the tree and calls bind,
 * which finds each id in a fixed order. The included root is wrapped with
 * DialogButtonsBinding.bindConstraint. The first missing id stops the process with a
 * NullPointerException naming it.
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
import app.databinding.DialogButtonsBinding;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityFtpServerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * copyButton, shareButton and button share the type MaterialButton and are told apart only by
   * the ids copy_button, share_button and button.
   */
  @NonNull
  public final MaterialButton copyButton;

  @NonNull
  public final MaterialButton shareButton;

  /**
   * The view found by id url_text. This class only holds the reference and never sets its text.
   */
  @NonNull
  public final MaterialTextView urlText;

  @NonNull
  public final MaterialButton button;

  /**
   * Holds the DialogButtonsBinding made by bindConstraint, not the raw included view.
   */
  @NonNull
  public final DialogButtonsBinding dialogButtons;

  private ActivityFtpServerBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull MaterialButton copyButton, @NonNull MaterialButton shareButton, @NonNull MaterialTextView urlText, @NonNull MaterialButton button, @NonNull DialogButtonsBinding dialogButtons) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.copyButton = copyButton;
    this.shareButton = shareButton;
    this.urlText = urlText;
    this.button = button;
    this.dialogButtons = dialogButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFtpServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFtpServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ftp_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFtpServerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is toolbar, copy_button, share_button, url_text, button, dialog_buttons. For
    // example, if both share_button and button are absent, the message names share_button only.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.copy_button;
      MaterialButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.url_text;
      MaterialTextView urlText = ViewBindings.findChildViewById(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dialog_buttons;
      View dialogButtons = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtons == null) {
        break missingId;
      }
      // Uses bindConstraint rather than bind, the same call the document binding makes for this
      // id. Exceptions from it are not caught here.
      DialogButtonsBinding binding_dialogButtons = DialogButtonsBinding.bindConstraint(dialogButtons);

      // The cast requires a ConstraintLayout root and is reached only after all six lookups and
      // the nested bind succeed.
      return new ActivityFtpServerBinding((ConstraintLayout) rootView, toolbar, copyButton, shareButton, urlText, button, binding_dialogButtons);
    }
    // id still holds the failed lookup's value, so the message names that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
