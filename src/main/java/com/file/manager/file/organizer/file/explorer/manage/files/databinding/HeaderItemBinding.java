/*
 * Binds the header_item layout, an image card with an original image, a thumbnail image and a
 * selection image, to typed fields. Any of the three inflate overloads builds the tree and passes
 * it to bind. bind finds five required children by id and returns them with the ConstraintLayout
 * root. If any child is missing it throws instead, naming the first absent id.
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

public final class HeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgSelection;

  @NonNull
  public final AppCompatImageView imgPhotoOriginal;

  @NonNull
  public final AppCompatImageView imgPhotoThumbnail;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final MaterialCardView imageCard;

  private HeaderItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgSelection, @NonNull AppCompatImageView imgPhotoOriginal, @NonNull AppCompatImageView imgPhotoThumbnail, @NonNull ConstraintLayout imageContainer, @NonNull MaterialCardView imageCard) {
    this.rootView = rootView;
    this.imgSelection = imgSelection;
    this.imgPhotoOriginal = imgPhotoOriginal;
    this.imgPhotoThumbnail = imgPhotoThumbnail;
    this.imageContainer = imageContainer;
    this.imageCard = imageCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This overload supplies the parent's layout params without attaching the view. The view stays
   * detached until the caller adds it to a container.
   */
  @NonNull
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView so that every overload reaches bind the same way;
    // a true flag with a null parent fails on that call.
    View root = inflater.inflate(R.layout.header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go in field order, from img_selection through image_card. For example, if
    // img_photo_thumbnail and image_card are both absent, id stops at R.id.img_photo_thumbnail and
    // that name is thrown.
    missingId: {
      id = R.id.img_selection;
      AppCompatImageView imgSelection = ViewBindings.findChildViewById(rootView, id);
      if (imgSelection == null) {
        break missingId;
      }

      id = R.id.img_photo_original;
      AppCompatImageView imgPhotoOriginal = ViewBindings.findChildViewById(rootView, id);
      if (imgPhotoOriginal == null) {
        break missingId;
      }

      id = R.id.img_photo_thumbnail;
      AppCompatImageView imgPhotoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgPhotoThumbnail == null) {
        break missingId;
      }

      id = R.id.image_container;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_card;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      // Both the root and imageContainer are ConstraintLayouts but are separate views: rootView is
      // the layout root, while imageContainer is the child found by id.
      return new HeaderItemBinding((ConstraintLayout) rootView, imgSelection, imgPhotoOriginal, imgPhotoThumbnail, imageContainer, imageCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
