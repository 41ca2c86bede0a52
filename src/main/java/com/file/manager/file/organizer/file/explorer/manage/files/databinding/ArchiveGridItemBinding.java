/*
 * Binds the archive_grid_item layout, a ConstraintLayout root holding three image views and three
 * text views. The three inflate overloads all lead into the three-argument form, which inflates
 * the layout and then calls bind. bind resolves the six children in order and throws on the first
 * absent one, so a returned binding always has every field set.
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

public final class ArchiveGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgSelection;

  @NonNull
  public final AppCompatImageView imgMore;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView dateText;

  @NonNull
  public final MaterialTextView modifiedText;

  private ArchiveGridItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgSelection, @NonNull AppCompatImageView imgMore, @NonNull AppCompatImageView thumbnail, @NonNull MaterialTextView name, @NonNull MaterialTextView dateText, @NonNull MaterialTextView modifiedText) {
    this.rootView = rootView;
    this.imgSelection = imgSelection;
    this.imgMore = imgMore;
    this.thumbnail = thumbnail;
    this.name = name;
    this.dateText = dateText;
    this.modifiedText = modifiedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent but never attaches, which lets the inflater derive layout params from that
   * parent while leaving insertion to the caller or the container that owns the view.
   */
  @NonNull
  public static ArchiveGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ArchiveGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.archive_grid_item, parent, false);
    if (attachToParent) {
      // This line is reached only with attachToParent true, which needs a non-null parent; the two
      // shorter overloads always pass false and so never get here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveGridItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every search writes its ID to id before running, so whichever check breaks leaves id naming
    // the missing view. For example, with thumbnail absent, imgSelection and imgMore are found,
    // the break fires at the third lookup, and name, dateText and modifiedText are never searched.
    missingId: {
      id = R.id.img_selection;
      AppCompatImageView imgSelection = ViewBindings.findChildViewById(rootView, id);
      if (imgSelection == null) {
        break missingId;
      }

      id = R.id.img_more;
      AppCompatImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.date_text;
      MaterialTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.modified_text;
      MaterialTextView modifiedText = ViewBindings.findChildViewById(rootView, id);
      if (modifiedText == null) {
        break missingId;
      }

      return new ArchiveGridItemBinding((ConstraintLayout) rootView, imgSelection, imgMore, thumbnail, name, dateText, modifiedText);
    }
    // Maps the integer ID back to its resource name so the message names the layout entry, then
    // throws NullPointerException rather than returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
