/*
 * Holds typed references to the views of the layout_native_banner layout: a ConstraintLayout root
 * with a NativeAdView, a MediaView, a button, two text views and two image views. Callers either
 * inflate the layout through one of the inflate overloads, which both end in bind, or pass an
 * already inflated root straight to bind. bind looks each child up by id and builds the binding
 * only when all seven are present, so every public field is non-null once an instance exists. The
 * fields are final and set once in the private constructor.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutNativeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialTextView txtAdTitle;

  @NonNull
  public final MaterialTextView txtAdDescription;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView cardAppIcon;

  @NonNull
  public final MediaView layout;

  private LayoutNativeBannerBinding(@NonNull ConstraintLayout rootView, @NonNull NativeAdView adView, @NonNull MaterialButton button, @NonNull MaterialTextView txtAdTitle, @NonNull MaterialTextView txtAdDescription, @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView cardAppIcon, @NonNull MediaView layout) {
    this.rootView = rootView;
    this.adView = adView;
    this.button = button;
    this.txtAdTitle = txtAdTitle;
    this.txtAdDescription = txtAdDescription;
    this.imageView = imageView;
    this.cardAppIcon = cardAppIcon;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout parameters from any container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. Attaching is then done by hand, so bind still receives the ConstraintLayout.
    // With attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_native_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id of the lookup in progress, so when a break leaves this block it names
    // the first view that was not found. For example, if ad_view and button resolve but
    // txt_ad_title does not, the exception reports the resource name of txt_ad_title.
    missingId: {
      id = R.id.ad_view;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.txt_ad_title;
      MaterialTextView txtAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAdTitle == null) {
        break missingId;
      }

      id = R.id.txt_ad_description;
      MaterialTextView txtAdDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtAdDescription == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.card_app_icon;
      AppCompatImageView cardAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardAppIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      MediaView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new LayoutNativeBannerBinding((ConstraintLayout) rootView, adView, button, txtAdTitle, txtAdDescription, imageView, cardAppIcon, layout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
