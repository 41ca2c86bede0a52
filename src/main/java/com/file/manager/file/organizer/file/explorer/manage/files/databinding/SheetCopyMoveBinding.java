/*
 * Inflates the sheet_copy_move layout and binds its storage choices to typed final fields: a
 * ConstraintLayout group, a title text and five HomeComponentView entries. The inflate overloads
 * delegate to bind, which looks the seven ids up in order. bind builds the instance only if every
 * one is present. A single missing entry, such as usb, makes the whole bind throw rather than
 * yield a partial binding.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.HomeComponentView;
import com.google.android.material.textview.MaterialTextView;

public final class SheetCopyMoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other storage entries this one is a plain ConstraintLayout, so the layout's
   * cloud_storage view must be that class or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cloudStorage;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final HomeComponentView phoneStorage;

  @NonNull
  public final HomeComponentView externalStorage;

  @NonNull
  public final HomeComponentView usb;

  @NonNull
  public final HomeComponentView googleDriveStorage;

  @NonNull
  public final HomeComponentView dropboxStorage;

  private SheetCopyMoveBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cloudStorage, @NonNull MaterialTextView tvTitle, @NonNull HomeComponentView phoneStorage, @NonNull HomeComponentView externalStorage, @NonNull HomeComponentView usb, @NonNull HomeComponentView googleDriveStorage, @NonNull HomeComponentView dropboxStorage) {
    this.rootView = rootView;
    this.cloudStorage = cloudStorage;
    this.tvTitle = tvTitle;
    this.phoneStorage = phoneStorage;
    this.externalStorage = externalStorage;
    this.usb = usb;
    this.googleDriveStorage = googleDriveStorage;
    this.dropboxStorage = dropboxStorage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCopyMoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCopyMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned and bound; parent only contributes
    // layout params here.
    View root = inflater.inflate(R.layout.sheet_copy_move, parent, false);
    // A null parent combined with attachToParent set to true fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCopyMoveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id variable is set before each of the seven lookups so that a break leaves it pointing
    // at the missing view; for example, if dropbox_storage is absent, the six earlier lookups
    // succeed and the message names dropbox_storage.
    missingId: {
      id = R.id.cloud_storage;
      ConstraintLayout cloudStorage = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.phone_storage;
      // The generic lookup casts to HomeComponentView on assignment; a view with this id but of
      // another class throws here instead of returning null.
      HomeComponentView phoneStorage = ViewBindings.findChildViewById(rootView, id);
      if (phoneStorage == null) {
        break missingId;
      }

      id = R.id.external_storage;
      HomeComponentView externalStorage = ViewBindings.findChildViewById(rootView, id);
      if (externalStorage == null) {
        break missingId;
      }

      id = R.id.usb;
      HomeComponentView usb = ViewBindings.findChildViewById(rootView, id);
      if (usb == null) {
        break missingId;
      }

      id = R.id.google_drive_storage;
      HomeComponentView googleDriveStorage = ViewBindings.findChildViewById(rootView, id);
      if (googleDriveStorage == null) {
        break missingId;
      }

      id = R.id.dropbox_storage;
      HomeComponentView dropboxStorage = ViewBindings.findChildViewById(rootView, id);
      if (dropboxStorage == null) {
        break missingId;
      }

      // All seven views were found; the root must be a ConstraintLayout for this cast to succeed.
      return new SheetCopyMoveBinding((ConstraintLayout) rootView, cloudStorage, tvTitle, phoneStorage, externalStorage, usb, googleDriveStorage, dropboxStorage);
    }
    // Resolves the missing int id to its resource name so the exception identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
