/*
 * Binds the copy, share, zip and more buttons of layout_screenshot_actions under a
 * LinearLayoutCompat root. Callers obtain a binding through inflate, which inflates the layout,
 * optionally attaches it, and delegates to bind, or they call bind on an existing root. bind finds
 * the four buttons by id in order and refuses to build a binding with any of them missing.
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

public final class LayoutScreenshotActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton copyButton;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final MaterialButton zipButton;

  @NonNull
  public final MaterialButton moreButton;

  private LayoutScreenshotActionsBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialButton copyButton, @NonNull MaterialButton shareButton, @NonNull MaterialButton zipButton, @NonNull MaterialButton moreButton) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.shareButton = shareButton;
    this.zipButton = zipButton;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenshotActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container layout parameters until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreenshotActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps bind working on the layout root whatever
    // attachToParent is. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_screenshot_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreenshotActionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The search is by descendant id under rootView, and the first null result breaks out with id
    // still set to that view's id. So a missing zip_button is reported even if more_button is
    // missing too.
    missingId: {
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

      id = R.id.zip_button;
      MaterialButton zipButton = ViewBindings.findChildViewById(rootView, id);
      if (zipButton == null) {
        break missingId;
      }

      id = R.id.more_button;
      MaterialButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      return new LayoutScreenshotActionsBinding((LinearLayoutCompat) rootView, copyButton, shareButton, zipButton, moreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
