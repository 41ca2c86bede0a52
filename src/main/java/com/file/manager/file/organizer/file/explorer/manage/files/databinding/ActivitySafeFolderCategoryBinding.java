/*
 * Inflates the activity_safe_folder_category layout and binds its toolbar and three buttons for
 * direct use. Both inflate overloads lead to bind, which finds each child by id and throws at the
 * first one missing. Otherwise it builds the immutable holder.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActivitySafeFolderCategoryBinding implements ViewBinding {
  /**
   * The root must be a LinearLayoutCompat, because bind casts to that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * btnPhotos, btnVideos and btnStorage are plain MaterialButtons found directly, with no include
   * wrappers.
   */
  @NonNull
  public final MaterialButton btnPhotos;

  @NonNull
  public final MaterialButton btnVideos;

  @NonNull
  public final MaterialButton btnStorage;

  private ActivitySafeFolderCategoryBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialToolbar toolbar, @NonNull MaterialButton btnPhotos, @NonNull MaterialButton btnVideos, @NonNull MaterialButton btnStorage) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.btnPhotos = btnPhotos;
    this.btnVideos = btnVideos;
    this.btnStorage = btnStorage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafeFolderCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * false always goes to the inflater, so parent only supplies layout params. The root is added
   * manually when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivitySafeFolderCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_safe_folder_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up toolbar, btn_photos, btn_videos and btn_storage in that order. id is reassigned
   * before each lookup, so a break leaves it holding the first missing id.
   */
  @NonNull
  public static ActivitySafeFolderCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.btn_photos;
      MaterialButton btnPhotos = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotos == null) {
        break missingId;
      }

      id = R.id.btn_videos;
      MaterialButton btnVideos = ViewBindings.findChildViewById(rootView, id);
      if (btnVideos == null) {
        break missingId;
      }

      id = R.id.btn_storage;
      MaterialButton btnStorage = ViewBindings.findChildViewById(rootView, id);
      if (btnStorage == null) {
        break missingId;
      }

      // All four children were found. The cast fails with ClassCastException if the root is not a
      // LinearLayoutCompat.
      return new ActivitySafeFolderCategoryBinding((LinearLayoutCompat) rootView, toolbar, btnPhotos, btnVideos, btnStorage);
    }
    // The numeric id becomes a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
