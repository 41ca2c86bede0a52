/*
 * Binds the activity_pdf_splash layout, exposing only a nested LayoutNativeAdBinding built over
 * its native_ad_layout child. bind has a single lookup, so it either returns an instance holding
 * that nested binding or throws naming id/native_ad_layout.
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

public final class ActivityPdfSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This class keeps no direct reference to the native_ad_layout view, only the binding built over
   * it.
   */
  @NonNull
  public final LayoutNativeAdBinding nativeAdLayout;

  private ActivityPdfSplashBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutNativeAdBinding nativeAdLayout) {
    this.rootView = rootView;
    this.nativeAdLayout = nativeAdLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the view is added below so bind receives the
    // layout root. If attachToParent is true with a null parent, this throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_pdf_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfSplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.native_ad_layout;
      View nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }
      // The binding is built after the null check, so LayoutNativeAdBinding.bind always receives a
      // found view; any failure inside it propagates out of this method.
      LayoutNativeAdBinding binding_nativeAdLayout = LayoutNativeAdBinding.bind(nativeAdLayout);

      // The cast throws a ClassCastException if the root is not a ConstraintLayout.
      return new ActivityPdfSplashBinding((ConstraintLayout) rootView, binding_nativeAdLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
