/*
 * Inflates the queue_item layout and exposes an image and three text views for a song row:
 * description, duration and name. The lookups happen in bind, which both inflate overloads call
 * after creating the view. The public constructor lets a binding be assembled directly from
 * existing views, and in that case no id check happens at all.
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

public final class QueueItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView songImg;

  @NonNull
  public final MaterialTextView songDesc;

  @NonNull
  public final MaterialTextView songDuration;

  @NonNull
  public final MaterialTextView songName;

  /**
   * Stores the given views as they are. The NonNull annotations are not enforced at runtime, and
   * nothing here checks that the views belong to rootView.
   */
  public QueueItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView songImg, @NonNull MaterialTextView songDesc, @NonNull MaterialTextView songDuration, @NonNull MaterialTextView songName) {
    this.rootView = rootView;
    this.songImg = songImg;
    this.songDesc = songDesc;
    this.songDuration = songDuration;
    this.songName = songName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached and is added to parent only through the addView below, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.queue_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueueItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is songImg, songDesc, songDuration, songName. If songDuration is missing, the
    // first two are found, the block breaks with id at songDuration, and songName is never looked
    // up.
    missingId: {
      id = R.id.songImg;
      AppCompatImageView songImg = ViewBindings.findChildViewById(rootView, id);
      if (songImg == null) {
        break missingId;
      }

      id = R.id.songDesc;
      MaterialTextView songDesc = ViewBindings.findChildViewById(rootView, id);
      if (songDesc == null) {
        break missingId;
      }

      id = R.id.songDuration;
      MaterialTextView songDuration = ViewBindings.findChildViewById(rootView, id);
      if (songDuration == null) {
        break missingId;
      }

      id = R.id.songName;
      MaterialTextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException after all four lookups have succeeded.
      return new QueueItemBinding((ConstraintLayout) rootView, songImg, songDesc, songDuration, songName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
