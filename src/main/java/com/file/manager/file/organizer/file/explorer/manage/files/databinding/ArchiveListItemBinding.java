/*
 * Binds the archive_list_item layout, whose root is a MaterialCardView rather than a
 * ConstraintLayout, so getRoot and the cast in bind use that type. The binding holds a plain
 * background View, three image views and two text views, found by six distinct IDs. The inflate
 * overloads converge on the three-argument form, which inflates without attaching and passes the
 * tree to bind. bind returns a binding only when all six children exist.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ArchiveListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This field is typed as a plain View, so bind accepts any widget under view_background with no
   * class check beyond View itself.
   */
  @NonNull
  public final View viewBackground;

  @NonNull
  public final AppCompatImageView imgSelection;

  /**
   * imgThumbnail and thumbnail are separate views found by different IDs, as are tvTitle and name
   * below, so setting one never changes the other.
   */
  @NonNull
  public final AppCompatImageView imgThumbnail;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView name;

  private ArchiveListItemBinding(@NonNull MaterialCardView rootView, @NonNull View viewBackground, @NonNull AppCompatImageView imgSelection, @NonNull AppCompatImageView imgThumbnail, @NonNull AppCompatImageView thumbnail, @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView name) {
    this.rootView = rootView;
    this.viewBackground = viewBackground;
    this.imgSelection = imgSelection;
    this.imgThumbnail = imgThumbnail;
    this.thumbnail = thumbnail;
    this.tvTitle = tvTitle;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Behaves like the three-argument form with attachToParent false: the parent only informs
    // layout params, and the root is returned unattached.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ArchiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.archive_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order and set id first. For example, with tv_title absent, the first
    // four views are found, the fifth check breaks, the name search is skipped, and the message
    // reports tv_title.
    missingId: {
      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.img_selection;
      AppCompatImageView imgSelection = ViewBindings.findChildViewById(rootView, id);
      if (imgSelection == null) {
        break missingId;
      }

      id = R.id.img_thumbnail;
      AppCompatImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView; if the layout's top element is another class, this
      // throws ClassCastException even after all six lookups succeed.
      return new ArchiveListItemBinding((MaterialCardView) rootView, viewBackground, imgSelection, imgThumbnail, thumbnail, tvTitle, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
