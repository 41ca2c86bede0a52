/*
 * Gives typed, non-null references to the views of the activity_app_language layout, so callers
 * read fields instead of looking views up by hand. inflate builds the view tree and passes its
 * root to bind, which looks up ten required children in a fixed order and throws on the first one
 * that is absent. The views cover a Lottie animation, a RecyclerView and a native ad block: the
 * NativeAdView, its headline, body, media, icon and call-to-action views, and a FrameLayout
 * container. Every field is set once in the private constructor and never changes, and getRoot
 * returns the ConstraintLayout at the top.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityAppLanguageBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * headlineText, bodyText, mediaView, iconContainer, iconView and ctaButton are each searched
   * from the root, not from inside nativeAdView. Their ids therefore only need to be unique under
   * the root, wherever they sit in the tree.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final MaterialTextView headlineText;

  @NonNull
  public final MaterialTextView bodyText;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final MaterialCardView iconContainer;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final MaterialButton ctaButton;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * a non-null view.
   */
  private ActivityAppLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull RecyclerView recyclerView, @NonNull NativeAdView nativeAdView, @NonNull MaterialTextView headlineText, @NonNull MaterialTextView bodyText, @NonNull MediaView mediaView, @NonNull MaterialCardView iconContainer, @NonNull AppCompatImageView iconView, @NonNull MaterialButton ctaButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.recyclerView = recyclerView;
    this.nativeAdView = nativeAdView;
    this.headlineText = headlineText;
    this.bodyText = bodyText;
    this.mediaView = mediaView;
    this.iconContainer = iconContainer;
    this.iconView = iconView;
    this.ctaButton = ctaButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not resolved against any
    // container, and the returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to the parent without
    // attaching. Attaching happens below, so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.activity_app_language, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block, and id still holds the id that was
    // being searched. For example, if recyclerView is absent, id equals R.id.recyclerView at the
    // break, so the exception names that id and not a later one.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.headline_text;
      MaterialTextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.body_text;
      MaterialTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.icon_container;
      MaterialCardView iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.icon_view;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.cta_button;
      MaterialButton ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // This line is reached only after all ten lookups succeed. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityAppLanguageBinding((ConstraintLayout) rootView, animationView, recyclerView, nativeAdView, headlineText, bodyText, mediaView, iconContainer, iconView, ctaButton, adContainer);
    }
    // getResourceName returns the full package:type/entry form, so the message names the exact id
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
