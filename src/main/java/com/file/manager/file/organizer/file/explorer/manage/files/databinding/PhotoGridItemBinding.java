/*
 * Inflates the photo_grid_item layout and exposes its card root plus four views inside it: a photo
 * image, a selection image, an overlay container and a name label. Inflating always goes through
 * bind, which finds the four children in a fixed order and throws on the first one that is absent.
 * The constructor is public, so a binding can also be built from views already in hand without any
 * lookup or id check.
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

public final class PhotoGridItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView photoCard;

  @NonNull
  public final AppCompatImageView imgPhotoOriginal;

  @NonNull
  public final AppCompatImageView imgSelection;

  @NonNull
  public final ConstraintLayout imgOverlay;

  @NonNull
  public final MaterialTextView txtPhotoName;

  /**
   * Also read as ItemPhotoGridBinding by PhotoGridViewHolder: the card is the root, the photo is
   * R.id.imgIcon, the overlay is R.id.content and the name is R.id.txtTitle.
   */
  public PhotoGridItemBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView imgPhotoOriginal, @NonNull AppCompatImageView imgSelection, @NonNull ConstraintLayout imgOverlay, @NonNull MaterialTextView txtPhotoName) {
    this.rootView = rootView;
    // photoCard is not a separate child but the root card itself, so photoCard and getRoot()
    // always return the same object.
    this.photoCard = rootView;
    this.imgPhotoOriginal = imgPhotoOriginal;
    this.imgSelection = imgSelection;
    this.imgOverlay = imgOverlay;
    this.txtPhotoName = txtPhotoName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the view is added to parent only below when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.photo_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoGridItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run imgIcon, imgSelection, content, txtTitle, and id is reassigned before each one.
    // If content is missing, the block exits with id at content, txtTitle is never searched, and
    // the message names content.
    missingId: {
      id = R.id.imgIcon;
      AppCompatImageView imgPhotoOriginal = ViewBindings.findChildViewById(rootView, id);
      if (imgPhotoOriginal == null) {
        break missingId;
      }

      id = R.id.imgSelection;
      AppCompatImageView imgSelection = ViewBindings.findChildViewById(rootView, id);
      if (imgSelection == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout imgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imgOverlay == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtPhotoName = ViewBindings.findChildViewById(rootView, id);
      if (txtPhotoName == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after all four lookups succeed; a root of
      // another type fails here with ClassCastException rather than the missing-id message.
      return new PhotoGridItemBinding((MaterialCardView) rootView, imgPhotoOriginal, imgSelection, imgOverlay, txtPhotoName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
