/*
 * Binds one album_item layout: a ConstraintLayout root holding an image, three text views for song
 * count, album name and artist name, and a menu icon. bind finds the five children in that order
 * and builds the binding only when all of them exist, and inflate creates the tree and delegates
 * to bind. The root and every field refer to views in the same tree, so changes made through the
 * fields show wherever getRoot is placed.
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

public final class AlbumItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * image and menu are both AppCompatImageView fields found by different IDs, and the layout must
   * declare each with that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialTextView songCount;

  @NonNull
  public final MaterialTextView albumName;

  @NonNull
  public final MaterialTextView artistName;

  @NonNull
  public final AppCompatImageView menu;

  private AlbumItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image, @NonNull MaterialTextView songCount, @NonNull MaterialTextView albumName, @NonNull MaterialTextView artistName, @NonNull AppCompatImageView menu) {
    this.rootView = rootView;
    this.image = image;
    this.songCount = songCount;
    this.albumName = albumName;
    this.artistName = artistName;
    this.menu = menu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only shapes the root's
    // layout params. The explicit addView below runs only when attachToParent is true, and it then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each search so the code after this block can name the view that
    // broke the chain. For example, if album_name is missing, the search stops after image and
    // song_count succeed, and the artist_name and menu searches are skipped.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.song_count;
      MaterialTextView songCount = ViewBindings.findChildViewById(rootView, id);
      if (songCount == null) {
        break missingId;
      }

      id = R.id.album_name;
      MaterialTextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.artist_name;
      MaterialTextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.menu;
      AppCompatImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      return new AlbumItemBinding((ConstraintLayout) rootView, image, songCount, albumName, artistName, menu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
