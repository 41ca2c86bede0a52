/*
 * Binds the sheet_search_category layout: a ConstraintLayout root with six MaterialCheckBox
 * children whose IDs run from check_image to check_apk. The inflate overloads only produce the
 * root view and pass it to bind. bind finds each checkbox by ID in field order and builds the
 * binding only if all six exist; otherwise it throws naming the first missing ID.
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
import com.google.android.material.checkbox.MaterialCheckBox;

public final class SheetSearchCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six checkbox fields share one type, so only their names tell them apart. The constructor
   * and the call in bind must keep the same order, or boxes would be bound to the wrong fields
   * without any compile error.
   */
  @NonNull
  public final MaterialCheckBox checkImage;

  @NonNull
  public final MaterialCheckBox checkVideo;

  @NonNull
  public final MaterialCheckBox checkAudio;

  @NonNull
  public final MaterialCheckBox checkDocument;

  @NonNull
  public final MaterialCheckBox checkArchive;

  @NonNull
  public final MaterialCheckBox checkApk;

  private SheetSearchCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCheckBox checkImage, @NonNull MaterialCheckBox checkVideo, @NonNull MaterialCheckBox checkAudio, @NonNull MaterialCheckBox checkDocument, @NonNull MaterialCheckBox checkArchive, @NonNull MaterialCheckBox checkApk) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.checkVideo = checkVideo;
    this.checkAudio = checkAudio;
    this.checkDocument = checkDocument;
    this.checkArchive = checkArchive;
    this.checkApk = checkApk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root's layout_ attributes produce no layout params until
    // the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSearchCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params but is not attached to here, so bind receives the layout
    // root itself. Attaching through addView requires parent to be non-null.
    View root = inflater.inflate(R.layout.sheet_search_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSearchCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup stops at the first missing checkbox. If check_audio and check_apk are both
    // absent, check_image and check_video are found, check_audio breaks out, and check_apk is
    // never searched.
    missingId: {
      id = R.id.check_image;
      MaterialCheckBox checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.check_video;
      MaterialCheckBox checkVideo = ViewBindings.findChildViewById(rootView, id);
      if (checkVideo == null) {
        break missingId;
      }

      id = R.id.check_audio;
      MaterialCheckBox checkAudio = ViewBindings.findChildViewById(rootView, id);
      if (checkAudio == null) {
        break missingId;
      }

      id = R.id.check_document;
      MaterialCheckBox checkDocument = ViewBindings.findChildViewById(rootView, id);
      if (checkDocument == null) {
        break missingId;
      }

      id = R.id.check_archive;
      MaterialCheckBox checkArchive = ViewBindings.findChildViewById(rootView, id);
      if (checkArchive == null) {
        break missingId;
      }

      id = R.id.check_apk;
      MaterialCheckBox checkApk = ViewBindings.findChildViewById(rootView, id);
      if (checkApk == null) {
        break missingId;
      }

      // Reached only when every checkbox was found. The cast requires the root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new SheetSearchCategoryBinding((ConstraintLayout) rootView, checkImage, checkVideo, checkAudio, checkDocument, checkArchive, checkApk);
    }
    // Converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
