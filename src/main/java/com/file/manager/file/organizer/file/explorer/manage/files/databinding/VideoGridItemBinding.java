/*
 * Holds typed references to the views of the video_grid_item layout: a MaterialCardView root with
 * a thumbnail, a selection image, an overlay and a title. inflate builds the layout and hands its
 * root to bind. bind looks up each child by id and constructs the binding only when all four are
 * found. getRoot returns the card the layout was inflated as.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The fields are public and final, so a holder reads them directly after bind. Each is non-null
 * because bind throws instead of constructing a binding with a gap.
 */
public final class VideoGridItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imgThumb;

  @NonNull
  public final AppCompatImageView imgSelection;

  @NonNull
  public final ConstraintLayout overlay;

  @NonNull
  public final MaterialTextView txtTitle;

  /**
   * Also read as GridItemBinding by VideoGridViewHolder: the thumbnail is R.id.imgIcon and the
   * overlay is R.id.content.
   */
  public VideoGridItemBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView imgThumb, @NonNull AppCompatImageView imgSelection, @NonNull ConstraintLayout overlay, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.imgThumb = imgThumb;
    this.imgSelection = imgSelection;
    this.overlay = overlay;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when asked to attach, then adds the root by hand, so
    // the returned root is always the card and never the parent. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.video_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoGridItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is reassigned before each lookup. When a lookup returns null, the break leaves id
      // naming the view that was absent, and the labelled block acts as an early exit on failure.
      id = R.id.imgIcon;
      AppCompatImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.imgSelection;
      AppCompatImageView imgSelection = ViewBindings.findChildViewById(rootView, id);
      if (imgSelection == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialCardView; any other root type throws
      // ClassCastException here.
      return new VideoGridItemBinding((MaterialCardView) rootView, imgThumb, imgSelection, overlay, txtTitle);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name for the message; for example, an absent title yields the name of R.id.txtTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
