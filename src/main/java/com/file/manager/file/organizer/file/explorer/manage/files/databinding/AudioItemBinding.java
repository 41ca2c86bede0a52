/*
 * Holds typed references to the views of the audio_item layout, so callers can reach them without
 * repeated lookups. A caller gets an instance from an inflate overload, which creates the layout
 * and then delegates to bind, or from bind directly on a view that is already inflated. bind looks
 * up six child views by id and builds the object only when all six are found. Otherwise it throws,
 * naming the first id that was missing. Every reference is final and set once in the constructor.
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

public final class AudioItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is typed as ConstraintLayout because bind
   * casts the layout root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgSelection;

  @NonNull
  public final AppCompatImageView imgAudioMore;

  @NonNull
  public final AppCompatImageView imgAlbumArt;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvDetailOne;

  @NonNull
  public final MaterialTextView tvDetailTwo;

  /**
   * Private, so every instance comes from bind, and all six references have passed its null
   * checks.
   */
  private AudioItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgSelection, @NonNull AppCompatImageView imgAudioMore, @NonNull AppCompatImageView imgAlbumArt, @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvDetailOne, @NonNull MaterialTextView tvDetailTwo) {
    this.rootView = rootView;
    this.imgSelection = imgSelection;
    this.imgAudioMore = imgAudioMore;
    this.imgAlbumArt = imgAlbumArt;
    this.tvTitle = tvTitle;
    this.tvDetailOne = tvDetailOne;
    this.tvDetailTwo = tvDetailTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater does not turn the root element's layout_ attributes
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Uses parent only to build layout params for the root and never attaches it, leaving that to
    // the caller.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes LayoutInflater return the new root rather than
    // parent, and bind needs that root; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.audio_item, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found. For example, if img_selection is found but img_audio_more is absent, id holds
    // R.id.img_audio_more, and the later ids are never searched.
    missingId: {
      id = R.id.img_selection;
      AppCompatImageView imgSelection = ViewBindings.findChildViewById(rootView, id);
      if (imgSelection == null) {
        break missingId;
      }

      id = R.id.img_audio_more;
      AppCompatImageView imgAudioMore = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioMore == null) {
        break missingId;
      }

      id = R.id.img_album_art;
      AppCompatImageView imgAlbumArt = ViewBindings.findChildViewById(rootView, id);
      if (imgAlbumArt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_detail_one;
      MaterialTextView tvDetailOne = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailOne == null) {
        break missingId;
      }

      id = R.id.tv_detail_two;
      MaterialTextView tvDetailTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTwo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element of the layout is not a ConstraintLayout.
      return new AudioItemBinding((ConstraintLayout) rootView, imgSelection, imgAudioMore, imgAlbumArt, tvTitle, tvDetailOne, tvDetailTwo);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
