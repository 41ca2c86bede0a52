/*
 * Binds the home_item layout, whose root is a MaterialCardView, to typed fields. The card holds
 * two ConstraintLayout areas, three images and three text views. inflate builds the tree and
 * passes the root to bind. bind finds all eight children by id in order and returns them with the
 * card root, or throws naming the first id not found. Callers get the card itself from getRoot.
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

public final class HomeItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout imageVideoLayout;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final AppCompatImageView imgPlay;

  @NonNull
  public final AppCompatImageView imgThumbnail;

  @NonNull
  public final ConstraintLayout otherLayout;

  @NonNull
  public final MaterialTextView txtName;

  @NonNull
  public final MaterialTextView txtTitle;

  @NonNull
  public final MaterialTextView txtTypeLbl;

  /**
   * The constructor is public and does no checks, so an instance built directly skips the lookups
   * bind does against the card's children.
   */
  public HomeItemBinding(@NonNull MaterialCardView rootView, @NonNull ConstraintLayout imageVideoLayout, @NonNull AppCompatImageView imgIcon, @NonNull AppCompatImageView imgPlay, @NonNull AppCompatImageView imgThumbnail, @NonNull ConstraintLayout otherLayout, @NonNull MaterialTextView txtName, @NonNull MaterialTextView txtTitle, @NonNull MaterialTextView txtTypeLbl) {
    this.rootView = rootView;
    this.imageVideoLayout = imageVideoLayout;
    this.imgIcon = imgIcon;
    this.imgPlay = imgPlay;
    this.imgThumbnail = imgThumbnail;
    this.otherLayout = otherLayout;
    this.txtName = txtName;
    this.txtTitle = txtTitle;
    this.txtTypeLbl = txtTypeLbl;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for the addView call. With false, parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Eight lookups run in order, from imageVideoLayout to txtTypeLbl, and the first null ends the
    // block. For example, a card lacking imgPlay and txtName reports R.id.imgPlay, because imgPlay
    // is searched earlier.
    missingId: {
      id = R.id.imageVideoLayout;
      ConstraintLayout imageVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoLayout == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      AppCompatImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      AppCompatImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.otherLayout;
      ConstraintLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.txtName;
      MaterialTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTypeLbl;
      MaterialTextView txtTypeLbl = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeLbl == null) {
        break missingId;
      }

      // The cast requires the home_item root to be a MaterialCardView; any other root type throws
      // ClassCastException only after all eight children were found.
      return new HomeItemBinding((MaterialCardView) rootView, imageVideoLayout, imgIcon, imgPlay, imgThumbnail, otherLayout, txtName, txtTitle, txtTypeLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
