/*
 * Builds a binding for the player layout, whose two children are included layouts rather than
 * plain views. bind finds each included root by id and hands it to that layout's own binding
 * class, so a caller reaches the player frame and the native ad view through nested bindings. Only
 * inflate and bind create instances, because the constructor is private.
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
import app.databinding.NativeAdBinding;
import app.databinding.TwoFrameBinding;
import com.file.manager.file.organizer.file.explorer.manage.files.R;

public final class PlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TwoFrameBinding layoutPlayer;

  @NonNull
  public final NativeAdBinding adViewNative;

  private PlayerBinding(@NonNull ConstraintLayout rootView, @NonNull TwoFrameBinding layoutPlayer, @NonNull NativeAdBinding adViewNative) {
    this.rootView = rootView;
    this.layoutPlayer = layoutPlayer;
    this.adViewNative = adViewNative;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; it joins parent only through the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each include root is fetched as a plain View and checked before it is bound, so a missing
      // layout_player breaks out before TwoFrameBinding is asked to bind anything.
      id = R.id.layout_player;
      View layoutPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayer == null) {
        break missingId;
      }
      TwoFrameBinding binding_layoutPlayer = TwoFrameBinding.bind(layoutPlayer);

      id = R.id.ad_view_native;
      View adViewNative = ViewBindings.findChildViewById(rootView, id);
      if (adViewNative == null) {
        break missingId;
      }
      // The ad include is bound through bindWithMedia rather than a plain bind. Nothing here
      // catches exceptions, so any failure inside that call escapes bind unchanged.
      NativeAdBinding binding_adViewNative = NativeAdBinding.bindWithMedia(adViewNative);

      return new PlayerBinding((ConstraintLayout) rootView, binding_layoutPlayer, binding_adViewNative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
