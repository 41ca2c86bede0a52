/*
 * Binds the image_item layout, a selection image, an image container, an original image, a time
 * label and a second image, to typed fields. The three inflate overloads build the tree and pass
 * it to bind. bind finds five required children by id and returns them with the ConstraintLayout
 * root. If a child is missing it throws, naming the first absent id.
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
import com.google.android.material.textview.MaterialTextView;

public final class ImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgSelection;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final AppCompatImageView imgVideoOriginal;

  @NonNull
  public final MaterialTextView txtTime;

  @NonNull
  public final AppCompatImageView imgVideo;

  private ImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgSelection, @NonNull ConstraintLayout imageContainer, @NonNull AppCompatImageView imgVideoOriginal, @NonNull MaterialTextView txtTime, @NonNull AppCompatImageView imgVideo) {
    this.rootView = rootView;
    this.imgSelection = imgSelection;
    this.imageContainer = imageContainer;
    this.imgVideoOriginal = imgVideoOriginal;
    this.txtTime = txtTime;
    this.imgVideo = imgVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This overload gives the view the parent's layout params but leaves it detached, for callers
   * that attach it themselves later.
   */
  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order. If txt_time and img_video are both absent, the block is left at
    // txt_time, so that id is reported.
    missingId: {
      id = R.id.img_selection;
      AppCompatImageView imgSelection = ViewBindings.findChildViewById(rootView, id);
      if (imgSelection == null) {
        break missingId;
      }

      id = R.id.image_container;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.img_video_original;
      AppCompatImageView imgVideoOriginal = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoOriginal == null) {
        break missingId;
      }

      id = R.id.txt_time;
      MaterialTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.img_video;
      AppCompatImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      // The cast requires the image_item root to be a ConstraintLayout, separate from the
      // imageContainer child found by id.
      return new ImageItemBinding((ConstraintLayout) rootView, imgSelection, imageContainer, imgVideoOriginal, txtTime, imgVideo);
    }
    // getResourceName turns the id left by the failed lookup into its package:type/name string for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
