/*
 * Collects the views of the fragment_connection_explore layout into one holder. It holds plain
 * widgets plus four child sections wrapped as AnimationBinding, DialogButtonsBinding,
 * NativeAdBinding and TextTripleBinding. inflate creates the tree and calls bind, which looks up
 * thirteen ids in a fixed order under the root and wraps each section as soon as it is found. bind
 * stops at the first missing id with a NullPointerException naming it. Several fields have names
 * that differ from their ids, so a layout change must be matched against the lookups in bind, not
 * the field names.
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
import app.databinding.AnimationBinding;
import app.databinding.DialogButtonsBinding;
import app.databinding.NativeAdBinding;
import app.databinding.TextTripleBinding;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.simplemobiletools.commons.views.Breadcrumbs;

public final class FragmentConnectionExploreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimationBinding animation;

  @NonNull
  public final Breadcrumbs breadcrumbs;

  /**
   * Found under the id btn_add_folder, not fab.
   */
  @NonNull
  public final FloatingActionButton fab;

  /**
   * Found under the id iv_sort_order.
   */
  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Found under the id tv_sort_type.
   */
  @NonNull
  public final MaterialButton button;

  /**
   * Found under the id divider and kept as a plain View with no narrower type.
   */
  @NonNull
  public final View plainView;

  @NonNull
  public final FrameLayout firstFrame;

  /**
   * Found under the id frame_container.
   */
  @NonNull
  public final FrameLayout secondFrame;

  /**
   * The binding of the layout_paste child, built by DialogButtonsBinding.bind.
   */
  @NonNull
  public final DialogButtonsBinding dialogButtons;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The binding of the layout_actions child, built with NativeAdBinding.bindSmall rather than a
   * plain bind.
   */
  @NonNull
  public final NativeAdBinding nativeAd;

  /**
   * The binding of the sort_header child, built by TextTripleBinding.bind.
   */
  @NonNull
  public final TextTripleBinding textTriple;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * This constructor is public, so callers other than bind can build an instance. bind passes only
   * views it has already checked for null.
   */
  public FragmentConnectionExploreBinding(@NonNull ConstraintLayout rootView, @NonNull AnimationBinding animation, @NonNull Breadcrumbs breadcrumbs, @NonNull FloatingActionButton fab, @NonNull AppCompatImageView imageView, @NonNull MaterialButton button, @NonNull View plainView, @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame, @NonNull DialogButtonsBinding dialogButtons, @NonNull RecyclerView recyclerView, @NonNull NativeAdBinding nativeAd, @NonNull TextTripleBinding textTriple, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.animation = animation;
    this.breadcrumbs = breadcrumbs;
    this.fab = fab;
    this.imageView = imageView;
    this.button = button;
    this.plainView = plainView;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.dialogButtons = dialogButtons;
    this.recyclerView = recyclerView;
    this.nativeAd = nativeAd;
    this.textTriple = textTriple;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectionExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectionExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout root that bind needs. When
    // asked, the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_connection_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectionExploreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the lookup in progress, so a break leaves it at the failing id, which the code
    // after the block turns into the error message. No later lookup runs after a break.
    missingId: {
      id = R.id.animation;
      View animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }
      AnimationBinding binding_animation = AnimationBinding.bind(animation);

      id = R.id.breadcrumbs;
      Breadcrumbs breadcrumbs = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumbs == null) {
        break missingId;
      }

      id = R.id.btn_add_folder;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.iv_sort_order;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_sort_type;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.divider;
      View plainView = ViewBindings.findChildViewById(rootView, id);
      if (plainView == null) {
        break missingId;
      }

      id = R.id.first_frame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.layout_paste;
      View dialogButtons = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtons == null) {
        break missingId;
      }
      DialogButtonsBinding binding_dialogButtons = DialogButtonsBinding.bind(dialogButtons);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      View nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }
      // bindSmall is the entry point used for this child. Any exception it raises propagates out
      // of bind before sort_header is checked.
      NativeAdBinding binding_nativeAd = NativeAdBinding.bindSmall(nativeAd);

      id = R.id.sort_header;
      View textTriple = ViewBindings.findChildViewById(rootView, id);
      if (textTriple == null) {
        break missingId;
      }
      TextTripleBinding binding_textTriple = TextTripleBinding.bind(textTriple);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments follow the lookup order, with the four wrapped sections passed in place of
      // the raw views found for them.
      return new FragmentConnectionExploreBinding((ConstraintLayout) rootView, binding_animation, breadcrumbs, fab, imageView, button, plainView, firstFrame, secondFrame, binding_dialogButtons, recyclerView, binding_nativeAd, binding_textTriple, toolbar);
    }
    // For example, if layout_paste is absent, id still equals R.id.layout_paste and the message
    // ends in id/layout_paste.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
