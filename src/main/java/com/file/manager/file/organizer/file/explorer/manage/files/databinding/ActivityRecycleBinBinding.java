/*
 * Inflates the recycle bin layout and collects typed references to its views, so callers avoid
 * repeated id lookups. Both inflate overloads lead into bind. bind looks up every required child
 * by resource id in a fixed order, wraps each included sub-layout in that layout's own binding
 * object, and then passes all of them to the private constructor. Every field is final and set
 * once, so one instance matches one inflated root. If any required view is absent, bind stops at
 * the first one and throws, naming that id, and never returns a partly filled object.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.AnimationBinding;
import app.databinding.NativeAdBinding;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityRecycleBinBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the root to this type, so
   * activity_recycle_bin must have a ConstraintLayout at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView rvTrash;

  /**
   * This field and the binding-typed fields after it hold wrapper objects for included layouts.
   * Each wrapper was built from its own child view, and the raw View is not kept.
   */
  @NonNull
  public final LayoutSideButtonsBinding selectionBar;

  @NonNull
  public final AnimationBinding layoutEmptyView;

  @NonNull
  public final LayoutRestoreBarBinding layoutActionBar;

  @NonNull
  public final NativeAdBinding layoutAd;

  /**
   * The field named binding and adLoadingLayout have the same type, LayoutBarBinding, but wrap two
   * different children: R.id.binding and R.id.ad_loading_layout.
   */
  @NonNull
  public final LayoutBarBinding binding;

  @NonNull
  public final LayoutBarBinding adLoadingLayout;

  @NonNull
  public final LayoutNativeBannerBinding nativeAdLayout;

  private ActivityRecycleBinBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull RecyclerView rvTrash, @NonNull LayoutSideButtonsBinding selectionBar, @NonNull AnimationBinding layoutEmptyView, @NonNull LayoutRestoreBarBinding layoutActionBar, @NonNull NativeAdBinding layoutAd, @NonNull LayoutBarBinding binding, @NonNull LayoutBarBinding adLoadingLayout, @NonNull LayoutNativeBannerBinding nativeAdLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvTrash = rvTrash;
    this.selectionBar = selectionBar;
    this.layoutEmptyView = layoutEmptyView;
    this.layoutActionBar = layoutActionBar;
    this.layoutAd = layoutAd;
    this.binding = binding;
    this.adLoadingLayout = adLoadingLayout;
    this.nativeAdLayout = nativeAdLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent. The root gets no parent layout params and
   * is not added anywhere, so the caller must place it.
   */
  @NonNull
  public static ActivityRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives false. It then only uses parent to build layout params for the
   * root, and the root is added afterwards with addView when attachToParent is true. Passing true
   * with a null parent fails at that addView call.
   */
  @NonNull
  public static ActivityRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recycle_bin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated root. Each lookup first stores its id in id, so a null result breaks
   * out of the labeled block with id still naming the missing view. For example, if toolbar is
   * found but rv_trash is not, id holds R.id.rv_trash and the message names that resource.
   */
  @NonNull
  public static ActivityRecycleBinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rv_trash;
      RecyclerView rvTrash = ViewBindings.findChildViewById(rootView, id);
      if (rvTrash == null) {
        break missingId;
      }

      id = R.id.selection_bar;
      View selectionBar = ViewBindings.findChildViewById(rootView, id);
      if (selectionBar == null) {
        break missingId;
      }
      // Included layouts are wrapped as soon as their container is found, before the next id is
      // checked.
      LayoutSideButtonsBinding binding_selectionBar = LayoutSideButtonsBinding.bind(selectionBar);

      id = R.id.layout_empty_view;
      View layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      AnimationBinding binding_layoutEmptyView = AnimationBinding.bind(layoutEmptyView);

      id = R.id.layout_action_bar;
      View layoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionBar == null) {
        break missingId;
      }
      LayoutRestoreBarBinding binding_layoutActionBar = LayoutRestoreBarBinding.bind(layoutActionBar);

      id = R.id.layout_ad;
      View layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }
      // This include is bound with bindSmall rather than bind, unlike the other includes in this
      // method.
      NativeAdBinding binding_layoutAd = NativeAdBinding.bindSmall(layoutAd);

      id = R.id.binding;
      View binding = ViewBindings.findChildViewById(rootView, id);
      if (binding == null) {
        break missingId;
      }
      LayoutBarBinding binding_binding = LayoutBarBinding.bind(binding);

      id = R.id.ad_loading_layout;
      View adLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLoadingLayout == null) {
        break missingId;
      }
      LayoutBarBinding binding_adLoadingLayout = LayoutBarBinding.bind(adLoadingLayout);

      id = R.id.native_ad_layout;
      View nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }
      LayoutNativeBannerBinding binding_nativeAdLayout = LayoutNativeBannerBinding.bind(nativeAdLayout);

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityRecycleBinBinding((ConstraintLayout) rootView, toolbar, rvTrash, binding_selectionBar, binding_layoutEmptyView, binding_layoutActionBar, binding_layoutAd, binding_binding, binding_adLoadingLayout, binding_nativeAdLayout);
    }
    // Converts the saved numeric id into its full resource name, so the exception reports the
    // first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
