/*
 * Holds typed references to the layout_native_ad_view layout: a NativeAdView from the Google
 * Mobile Ads SDK, a headline and body text view, a call-to-action button and a MediaView. inflate
 * builds the layout and calls bind. bind resolves the five ids in order and throws a
 * NullPointerException naming the first one missing. getRoot returns the ConstraintLayout at the
 * top, which is separate from adView.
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

public final class LayoutNativeAdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found beneath the root rather than being the root, so a caller places ad content through this
   * field, not through getRoot.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final MaterialTextView headline;

  @NonNull
  public final MaterialTextView body;

  @NonNull
  public final MaterialButton callToAction;

  @NonNull
  public final MediaView media;

  private LayoutNativeAdViewBinding(@NonNull ConstraintLayout rootView, @NonNull NativeAdView adView, @NonNull MaterialTextView headline, @NonNull MaterialTextView body, @NonNull MaterialButton callToAction, @NonNull MediaView media) {
    this.rootView = rootView;
    this.adView = adView;
    this.headline = headline;
    this.body = body;
    this.callToAction = callToAction;
    this.media = media;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, and with attachToParent true parent
    // must be non-null.
    View root = inflater.inflate(R.layout.layout_native_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Checks run ad_view, headline, body, call_to_action, media. If headline and media were both
      // missing, headline would be reported.
      id = R.id.ad_view;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.headline;
      MaterialTextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      // findChildViewById looks inside each child of the root, so body may sit nested within
      // adView and still be found.
      id = R.id.body;
      MaterialTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.call_to_action;
      MaterialButton callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.media;
      MediaView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout, or this cast throws a ClassCastException.
      return new LayoutNativeAdViewBinding((ConstraintLayout) rootView, adView, headline, body, callToAction, media);
    }
    // id holds the lookup that returned null; its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
