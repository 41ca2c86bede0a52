/*
 * Holds typed references to the layout_native_ad layout: a NativeAdView from the Google Mobile Ads
 * SDK, a MediaView, a title and body text view, and an action button. inflate builds the layout
 * and calls bind. bind resolves the five ids in order and throws a NullPointerException naming the
 * first one not found. The root is a ConstraintLayout, and mainView is a separate view found
 * beneath it.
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
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutNativeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A NativeAdView found below the root; getRoot returns the ConstraintLayout around it, not this
   * view.
   */
  @NonNull
  public final NativeAdView mainView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView bodyText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MediaView mediaView;

  private LayoutNativeAdBinding(@NonNull ConstraintLayout rootView, @NonNull NativeAdView mainView, @NonNull MaterialTextView titleText, @NonNull MaterialTextView bodyText, @NonNull MaterialButton actionButton, @NonNull MediaView mediaView) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.actionButton = actionButton;
    this.mediaView = mediaView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches when attachToParent is true, and that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Order of checks: main_view, titleText, body_text, action_button, media_view. The first
      // null ends the block, and id keeps that id.
      id = R.id.main_view;
      NativeAdView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      // findChildViewById searches within each child of the root, so views nested inside mainView
      // are also found.
      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.body_text;
      MaterialTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout; any other type throws a ClassCastException.
      return new LayoutNativeAdBinding((ConstraintLayout) rootView, mainView, titleText, bodyText, actionButton, mediaView);
    }
    // Reached only by a break; getResourceName turns the failing id into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
