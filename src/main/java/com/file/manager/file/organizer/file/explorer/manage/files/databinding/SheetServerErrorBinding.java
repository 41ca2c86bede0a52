/*
 * Binds the sheet_server_error layout: a ConstraintLayout root with two required MaterialButtons,
 * retryButton and closeButton. Both inflate overloads produce the view and pass it to bind. bind
 * looks up retry_button, then close_button, and throws naming whichever is missing first.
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

public final class SheetServerErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final MaterialButton closeButton;

  private SheetServerErrorBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton retryButton, @NonNull MaterialButton closeButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetServerErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetServerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView attaches the view below when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.sheet_server_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetServerErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If retry_button is absent the block breaks before close_button is searched, so the message
    // names retry_button even when both are missing.
    missingId: {
      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only when both buttons are found. The cast requires a ConstraintLayout root.
      return new SheetServerErrorBinding((ConstraintLayout) rootView, retryButton, closeButton);
    }
    // id holds the ID of the lookup that failed; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
