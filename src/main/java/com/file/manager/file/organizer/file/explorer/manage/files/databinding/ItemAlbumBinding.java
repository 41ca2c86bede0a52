/*
 * Holds typed references to the views of the item_album layout: a check icon, a thumbnail, and
 * three text views for title, item count and size. inflate builds the layout from
 * R.layout.item_album and passes its root to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find. getRoot returns the ConstraintLayout at
 * the top of the layout, which is the view a caller places in a list or screen.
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

public final class ItemAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView itemCount;

  @NonNull
  public final MaterialTextView sizeText;

  /**
   * Private, so instances come only from bind, and bind calls this only after every lookup has
   * returned a view.
   */
  private ItemAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView checkIcon, @NonNull AppCompatImageView thumbnail, @NonNull MaterialTextView title, @NonNull MaterialTextView itemCount, @NonNull MaterialTextView sizeText) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.thumbnail = thumbnail;
    this.title = title;
    this.itemCount = itemCount;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. parent is still
    // passed, which lets the root take its layout params from it. Attaching is done by hand below,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Ids are checked in this order, and id always holds the one just tried. If both check_icon
      // and title were absent, the message would name check_icon.
      id = R.id.check_icon;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.item_count;
      MaterialTextView itemCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.size_text;
      MaterialTextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new ItemAlbumBinding((ConstraintLayout) rootView, checkIcon, thumbnail, title, itemCount, sizeText);
    }
    // Reached only through a break, when id is the first lookup that returned null.
    // getResourceName turns the int into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
