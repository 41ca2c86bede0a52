/*
 * Holds typed references to the views of layout_safe_ad: a ConstraintLayout root containing a
 * NativeAdView, a card, headline and body text views, an icon image, and a button held in the
 * field mediaView. The inflate overloads inflate the layout without attaching, optionally add it
 * to a parent, and pass the root to bind. bind resolves all six children by id in a fixed order.
 * It either returns a binding with every field set or throws naming the first missing id.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutSafeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final MaterialCardView adCard;

  @NonNull
  public final MaterialTextView headlineView;

  @NonNull
  public final MaterialTextView bodyView;

  @NonNull
  public final AppCompatImageView iconView;

  /**
   * The view found under media_view is assigned to a MaterialButton, so it must be one, or bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final MaterialButton mediaView;

  private LayoutSafeAdBinding(@NonNull ConstraintLayout rootView, @NonNull NativeAdView adView, @NonNull MaterialCardView adCard, @NonNull MaterialTextView headlineView, @NonNull MaterialTextView bodyView, @NonNull AppCompatImageView iconView, @NonNull MaterialButton mediaView) {
    this.rootView = rootView;
    this.adView = adView;
    this.adCard = adCard;
    this.headlineView = headlineView;
    this.bodyView = bodyView;
    this.iconView = iconView;
    this.mediaView = mediaView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSafeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSafeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the ConstraintLayout root; attaching by hand afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_safe_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSafeAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The six lookups share one id variable, and each overwrites it just before its search. A
    // break therefore leaves the id of the view that was not found, for example icon_view when the
    // first four are present and it is not.
    missingId: {
      id = R.id.ad_view;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.ad_card;
      MaterialCardView adCard = ViewBindings.findChildViewById(rootView, id);
      if (adCard == null) {
        break missingId;
      }

      id = R.id.headline_view;
      MaterialTextView headlineView = ViewBindings.findChildViewById(rootView, id);
      if (headlineView == null) {
        break missingId;
      }

      id = R.id.body_view;
      MaterialTextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.media_view;
      MaterialButton mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new LayoutSafeAdBinding((ConstraintLayout) rootView, adView, adCard, headlineView, bodyView, iconView, mediaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
