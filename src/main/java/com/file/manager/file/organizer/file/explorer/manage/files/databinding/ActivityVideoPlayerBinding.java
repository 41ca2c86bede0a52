/*
 * Holds typed references to the views of the activity_video_player layout: a PlayerView, an info
 * panel, and two gesture panels that each pair a ProgressBar with a text view. Callers get an
 * instance from inflate, which builds the view tree from the layout and hands it to bind, or from
 * bind directly on a tree that already exists. bind resolves every required child once, so the
 * public fields are fixed and non-null for the life of the object. getRoot returns the top
 * ConstraintLayout, which the caller sets as content or adds to a container.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final MaterialTextView infoText;

  @NonNull
  public final MaterialTextView infoSubtext;

  @NonNull
  public final LinearLayout volumeGestureLayout;

  @NonNull
  public final ProgressBar volumeProgress;

  @NonNull
  public final MaterialTextView volumeText;

  @NonNull
  public final LinearLayout brightnessGestureLayout;

  @NonNull
  public final ProgressBar brightnessProgress;

  @NonNull
  public final MaterialTextView brightnessText;

  private ActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull PlayerView playerView, @NonNull LinearLayout infoLayout, @NonNull MaterialTextView infoText, @NonNull MaterialTextView infoSubtext, @NonNull LinearLayout volumeGestureLayout, @NonNull ProgressBar volumeProgress, @NonNull MaterialTextView volumeText, @NonNull LinearLayout brightnessGestureLayout, @NonNull ProgressBar brightnessProgress, @NonNull MaterialTextView brightnessText) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.infoLayout = infoLayout;
    this.infoText = infoText;
    this.infoSubtext = infoSubtext;
    this.volumeGestureLayout = volumeGestureLayout;
    this.volumeProgress = volumeProgress;
    this.volumeText = volumeText;
    this.brightnessGestureLayout = brightnessGestureLayout;
    this.brightnessProgress = brightnessProgress;
    this.brightnessText = brightnessText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit that container, while
    // attachToRoot false stops the inflater from adding the view itself. Attaching happens on the
    // next line, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; the one-argument inflate
      // passes null with false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its ID into id before searching, so when a view is missing the break
    // leaves id naming the exact view that failed. Lookups run in field order and stop at the
    // first gap, so only that one view is reported.
    missingId: {
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.info_text;
      MaterialTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.info_subtext;
      MaterialTextView infoSubtext = ViewBindings.findChildViewById(rootView, id);
      if (infoSubtext == null) {
        break missingId;
      }

      id = R.id.volume_gesture_layout;
      LinearLayout volumeGestureLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumeGestureLayout == null) {
        break missingId;
      }

      id = R.id.volume_progress;
      ProgressBar volumeProgress = ViewBindings.findChildViewById(rootView, id);
      if (volumeProgress == null) {
        break missingId;
      }

      id = R.id.volume_text;
      MaterialTextView volumeText = ViewBindings.findChildViewById(rootView, id);
      if (volumeText == null) {
        break missingId;
      }

      id = R.id.brightness_gesture_layout;
      LinearLayout brightnessGestureLayout = ViewBindings.findChildViewById(rootView, id);
      if (brightnessGestureLayout == null) {
        break missingId;
      }

      id = R.id.brightness_progress;
      ProgressBar brightnessProgress = ViewBindings.findChildViewById(rootView, id);
      if (brightnessProgress == null) {
        break missingId;
      }

      id = R.id.brightness_text;
      MaterialTextView brightnessText = ViewBindings.findChildViewById(rootView, id);
      if (brightnessText == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; a tree whose root is another
      // type gets a ClassCastException here even when all ten children were found.
      return new ActivityVideoPlayerBinding((ConstraintLayout) rootView, playerView, infoLayout, infoText, infoSubtext, volumeGestureLayout, volumeProgress, volumeText, brightnessGestureLayout, brightnessProgress, brightnessText);
    }
    // Turns the numeric ID into its resource name, in the package:id/entry form, so the error
    // names the layout entry. For example, if volume_text is absent, the six earlier lookups
    // succeed, this line reports volume_text, and the last three lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
