/*
 * Inflates the photo_viewer layout and holds its ConstraintLayout root with a linear progress
 * indicator and header and footer containers. The constructor is private, so instances come only
 * from inflate or bind, and both run the same lookups. bind throws a NullPointerException that
 * names the first required child it cannot find.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class PhotoViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressIndicator onProgress;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ConstraintLayout footer;

  private PhotoViewerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearProgressIndicator onProgress, @NonNull ConstraintLayout header, @NonNull ConstraintLayout footer) {
    this.rootView = rootView;
    this.onProgress = onProgress;
    this.header = header;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the new view detached while still using parent for layout parameters;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.photo_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoViewerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is on_progress, header, footer. For example, with the header missing, id stays at
    // header, footer is never looked up, and the message reports header.
    missingId: {
      id = R.id.on_progress;
      LinearProgressIndicator onProgress = ViewBindings.findChildViewById(rootView, id);
      if (onProgress == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Any view found under these ids but of the wrong class fails with ClassCastException at its
      // assignment above, before this constructor runs.
      return new PhotoViewerBinding((ConstraintLayout) rootView, onProgress, header, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
