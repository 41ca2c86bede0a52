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

public final class ItemPhotoGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgSelection;

  @NonNull
  public final MaterialTextView txtPhotoName;

  @NonNull
  public final AppCompatImageView imgPhotoOriginal;

  @NonNull
  public final MaterialCardView photoCard;

  @NonNull
  public final AppCompatImageView imgOverlay;

  private ItemPhotoGridBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgSelection, @NonNull MaterialTextView txtPhotoName, @NonNull AppCompatImageView imgPhotoOriginal, @NonNull MaterialCardView photoCard, @NonNull AppCompatImageView imgOverlay) {
    this.rootView = rootView;
    this.imgSelection = imgSelection;
    this.txtPhotoName = txtPhotoName;
    this.imgPhotoOriginal = imgPhotoOriginal;
    this.photoCard = photoCard;
    this.imgOverlay = imgOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_photo_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.img_selection;
      AppCompatImageView imgSelection = ViewBindings.findChildViewById(rootView, id);
      if (imgSelection == null) {
        break missingId;
      }

      id = R.id.txt_photo_name;
      MaterialTextView txtPhotoName = ViewBindings.findChildViewById(rootView, id);
      if (txtPhotoName == null) {
        break missingId;
      }

      id = R.id.img_photo_original;
      AppCompatImageView imgPhotoOriginal = ViewBindings.findChildViewById(rootView, id);
      if (imgPhotoOriginal == null) {
        break missingId;
      }

      id = R.id.photo_card;
      MaterialCardView photoCard = ViewBindings.findChildViewById(rootView, id);
      if (photoCard == null) {
        break missingId;
      }

      id = R.id.img_overlay;
      AppCompatImageView imgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imgOverlay == null) {
        break missingId;
      }

      return new ItemPhotoGridBinding((ConstraintLayout) rootView, imgSelection, txtPhotoName, imgPhotoOriginal, photoCard, imgOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
