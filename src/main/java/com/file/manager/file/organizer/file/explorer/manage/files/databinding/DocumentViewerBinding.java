/*
 * Typed view holder for document_viewer: two toolbars, a RelativeLayout container, and a button
 * section wrapped in DialogButtonsBinding. bind resolves the four ids in order. It turns the
 * button section into its own binding by passing the found view to DialogButtonsBinding.bind, and
 * only then builds the holder. Any missing id aborts with NullPointerException naming it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.DialogButtonsBinding;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class DocumentViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * docViewerToolbar and toolbar come from two distinct ids, and both must be present for bind to
   * succeed.
   */
  @NonNull
  public final MaterialToolbar docViewerToolbar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RelativeLayout docContainer;

  /**
   * Stored as a nested binding, so the children of the button section are reached through it
   * rather than through this class.
   */
  @NonNull
  public final DialogButtonsBinding dialogButtons;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private DocumentViewerBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar docViewerToolbar, @NonNull MaterialToolbar toolbar, @NonNull RelativeLayout docContainer, @NonNull DialogButtonsBinding dialogButtons) {
    this.rootView = rootView;
    this.docViewerToolbar = docViewerToolbar;
    this.toolbar = toolbar;
    this.docContainer = docContainer;
    this.dialogButtons = dialogButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.document_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentViewerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first null lookup breaks out with id set to that view, so at most one missing id is
    // reported.
    missingId: {
      id = R.id.doc_viewer_toolbar;
      MaterialToolbar docViewerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (docViewerToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.doc_container;
      RelativeLayout docContainer = ViewBindings.findChildViewById(rootView, id);
      if (docContainer == null) {
        break missingId;
      }

      id = R.id.dialog_buttons;
      // Found as a plain View, because only its presence is checked before the nested bind.
      View dialogButtons = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtons == null) {
        break missingId;
      }
      // Called only after dialogButtons was found. If DialogButtonsBinding.bind throws, that
      // exception leaves this method instead of the missing-id message.
      DialogButtonsBinding binding_dialogButtons = DialogButtonsBinding.bind(dialogButtons);

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new DocumentViewerBinding((ConstraintLayout) rootView, docViewerToolbar, toolbar, docContainer, binding_dialogButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
