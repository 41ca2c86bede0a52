/*
 * Inflates the sheet_album_menu layout and exposes an album header and three action buttons. The
 * header is a count label, an art image and a name label, and the buttons are for play-next,
 * delete and share. bind looks the six views up in that order and throws on the first one that is
 * absent, so every field of a returned binding is set. Instances come only from inflate or bind,
 * because the constructor is private.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class SheetAlbumMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView audioCount;

  @NonNull
  public final AppCompatImageView albumArt;

  @NonNull
  public final MaterialTextView albumName;

  @NonNull
  public final MaterialButton playNext;

  @NonNull
  public final MaterialButton deleteAudio;

  @NonNull
  public final MaterialButton shareAudio;

  private SheetAlbumMenuBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView audioCount, @NonNull AppCompatImageView albumArt, @NonNull MaterialTextView albumName, @NonNull MaterialButton playNext, @NonNull MaterialButton deleteAudio, @NonNull MaterialButton shareAudio) {
    this.rootView = rootView;
    this.audioCount = audioCount;
    this.albumArt = albumArt;
    this.albumName = albumName;
    this.playNext = playNext;
    this.deleteAudio = deleteAudio;
    this.shareAudio = shareAudio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetAlbumMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetAlbumMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and is added only through the addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_album_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetAlbumMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The header views are looked up before the buttons. For example, with album_name missing,
    // audio_count and album_art are found, id stays at album_name, and none of the three buttons
    // is searched.
    missingId: {
      id = R.id.audio_count;
      MaterialTextView audioCount = ViewBindings.findChildViewById(rootView, id);
      if (audioCount == null) {
        break missingId;
      }

      id = R.id.album_art;
      AppCompatImageView albumArt = ViewBindings.findChildViewById(rootView, id);
      if (albumArt == null) {
        break missingId;
      }

      id = R.id.album_name;
      MaterialTextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.play_next;
      MaterialButton playNext = ViewBindings.findChildViewById(rootView, id);
      if (playNext == null) {
        break missingId;
      }

      id = R.id.delete_audio;
      MaterialButton deleteAudio = ViewBindings.findChildViewById(rootView, id);
      if (deleteAudio == null) {
        break missingId;
      }

      id = R.id.share_audio;
      MaterialButton shareAudio = ViewBindings.findChildViewById(rootView, id);
      if (shareAudio == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even though all six
      // children were found.
      return new SheetAlbumMenuBinding((ConstraintLayout) rootView, audioCount, albumArt, albumName, playNext, deleteAudio, shareAudio);
    }
    // id still holds the first missing view's id, so getResourceName gives the message its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
