/*
 * Binds the fragment_more layout, whose root must be a ConstraintLayout, to a toolbar, a
 * RecyclerView, an untyped view named layout and two included layouts. The included layouts are
 * wrapped as LayoutNativeBannerBinding and DialogButtonsBinding. inflate creates the tree and
 * delegates to bind. bind checks the five ids in sequence and binds each include as soon as it is
 * found. Any missing view throws a NullPointerException naming its resource id.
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
import app.databinding.DialogButtonsBinding;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id is accepted, and no type-specific
   * methods are available without a cast.
   */
  @NonNull
  public final View layout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding for an included layout. Its own children were already verified by its bind
   * call.
   */
  @NonNull
  public final LayoutNativeBannerBinding nativeAd;

  /**
   * A nested binding built from the dialog_buttons include. It is the last child resolved in bind.
   */
  @NonNull
  public final DialogButtonsBinding dialogButtons;

  private FragmentMoreBinding(@NonNull ConstraintLayout rootView, @NonNull View layout, @NonNull MaterialToolbar toolbar, @NonNull RecyclerView recyclerView, @NonNull LayoutNativeBannerBinding nativeAd, @NonNull DialogButtonsBinding dialogButtons) {
    this.rootView = rootView;
    this.layout = layout;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.nativeAd = nativeAd;
    this.dialogButtons = dialogButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the fragment_more root itself, which bind needs. Attachment
    // happens below only when requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and id always holds the id being tried. The first absence breaks
    // out with that id.
    missingId: {
      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.native_ad;
      View nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }
      // Binding the include here means a fault inside the native banner layout throws before
      // dialog_buttons is looked up.
      LayoutNativeBannerBinding binding_nativeAd = LayoutNativeBannerBinding.bind(nativeAd);

      id = R.id.dialog_buttons;
      View dialogButtons = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtons == null) {
        break missingId;
      }
      // The second include. Its bind runs only after the banner include has already succeeded.
      DialogButtonsBinding binding_dialogButtons = DialogButtonsBinding.bind(dialogButtons);

      return new FragmentMoreBinding((ConstraintLayout) rootView, layout, toolbar, recyclerView, binding_nativeAd, binding_dialogButtons);
    }
    // Example: the native banner is found but dialog_buttons is absent. id is R.id.dialog_buttons,
    // and the message ends with ":id/dialog_buttons".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
