/*
 * Inflates the recent layout and binds a toolbar, a view pager, a tab layout and three included
 * sub-layouts used for loading and ad display. bind walks six ids in order: plain views are taken
 * directly, while each include root is passed to its own binding class before the next lookup. The
 * result therefore holds LayoutBarBinding, LayoutNativeBannerBinding and NativeAdBinding inside
 * it. The first id that cannot be found ends binding with a NullPointerException that names that
 * id.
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
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.simplemobiletools.commons.views.MyViewPager;

public final class RecentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MyViewPager viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LayoutBarBinding layoutLoading;

  @NonNull
  public final LayoutNativeBannerBinding layoutNativeAd;

  @NonNull
  public final NativeAdBinding adLayout;

  private RecentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull MyViewPager viewPager, @NonNull TabLayout tabLayout, @NonNull LayoutBarBinding layoutLoading, @NonNull LayoutNativeBannerBinding layoutNativeAd, @NonNull NativeAdBinding adLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.layoutLoading = layoutLoading;
    this.layoutNativeAd = layoutNativeAd;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view joins parent only through the addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // From here each lookup yields only a plain View, which must exist before its binding class
      // is called. A missing layout_loading breaks out before LayoutBarBinding is touched.
      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutBarBinding binding_layoutLoading = LayoutBarBinding.bind(layoutLoading);

      id = R.id.layout_native_ad;
      View layoutNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeAd == null) {
        break missingId;
      }
      LayoutNativeBannerBinding binding_layoutNativeAd = LayoutNativeBannerBinding.bind(layoutNativeAd);

      id = R.id.ad_layout;
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      // This screen binds its ad include through bindSmall, while the player layout uses
      // bindWithMedia, so the bind variant is fixed per screen in these bind methods.
      NativeAdBinding binding_adLayout = NativeAdBinding.bindSmall(adLayout);

      return new RecentBinding((ConstraintLayout) rootView, toolbar, viewPager, tabLayout, binding_layoutLoading, binding_layoutNativeAd, binding_adLayout);
    }
    // Bindings made before a failure are simply dropped. For example, if layout_native_ad is
    // missing, the LayoutBarBinding already built for layout_loading is discarded and the message
    // names layout_native_ad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
