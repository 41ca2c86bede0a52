/*
 * Holds typed references to the views of the simple player screen so callers reach them without
 * repeated lookups. Callers get an instance from inflate, which builds the activity_simple_player
 * layout and hands its root to bind, or they call bind directly on a view tree that already
 * exists. bind looks up eighteen widgets and three included sub-layouts, and wraps each sub-layout
 * in its own binding. It either returns a fully populated object or throws an exception naming the
 * first ID it could not find. All fields are final and set once in the private constructor, so an
 * instance never changes after bind returns.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.DialogButtonsBinding;
import app.databinding.NativeAdBinding;
import app.databinding.TwoFrameBinding;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActivitySimplePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final MaterialTextView totalTimeText;

  @NonNull
  public final MaterialTextView currentTimeText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton previousButton;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton queueButton;

  @NonNull
  public final AppCompatImageView playPauseButton;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final MaterialButton favoriteButton;

  @NonNull
  public final MaterialButton shuffleButton;

  @NonNull
  public final MaterialButton repeatButton;

  @NonNull
  public final MaterialButton equalizerButton;

  @NonNull
  public final MaterialButton moreButton;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView artistText;

  @NonNull
  public final AppCompatImageView albumArtLarge;

  @NonNull
  public final AppCompatImageView albumArtSmall;

  /**
   * Stores a binding that wraps the view found under dialog_buttons, not the raw view; that
   * layout's own children are reached through this object.
   */
  @NonNull
  public final DialogButtonsBinding dialogButtons;

  /**
   * Wraps the view found under layout_player, built through TwoFrameBinding.bind.
   */
  @NonNull
  public final TwoFrameBinding layoutPlayer;

  /**
   * Wraps the view found under ad_view_native. Unlike the other two nested bindings, it is built
   * with NativeAdBinding.bindWithMedia instead of bind.
   */
  @NonNull
  public final NativeAdBinding adViewNative;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivitySimplePlayerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatSeekBar seekBar, @NonNull MaterialTextView totalTimeText, @NonNull MaterialTextView currentTimeText, @NonNull MaterialToolbar toolbar, @NonNull MaterialButton previousButton, @NonNull MaterialButton nextButton, @NonNull MaterialButton queueButton, @NonNull AppCompatImageView playPauseButton, @NonNull MaterialButton addButton, @NonNull MaterialButton favoriteButton, @NonNull MaterialButton shuffleButton, @NonNull MaterialButton repeatButton, @NonNull MaterialButton equalizerButton, @NonNull MaterialButton moreButton, @NonNull MaterialTextView titleText, @NonNull MaterialTextView artistText, @NonNull AppCompatImageView albumArtLarge, @NonNull AppCompatImageView albumArtSmall, @NonNull DialogButtonsBinding dialogButtons, @NonNull TwoFrameBinding layoutPlayer, @NonNull NativeAdBinding adViewNative) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.totalTimeText = totalTimeText;
    this.currentTimeText = currentTimeText;
    this.toolbar = toolbar;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.queueButton = queueButton;
    this.playPauseButton = playPauseButton;
    this.addButton = addButton;
    this.favoriteButton = favoriteButton;
    this.shuffleButton = shuffleButton;
    this.repeatButton = repeatButton;
    this.equalizerButton = equalizerButton;
    this.moreButton = moreButton;
    this.titleText = titleText;
    this.artistText = artistText;
    this.albumArtLarge = albumArtLarge;
    this.albumArtSmall = albumArtSmall;
    this.dialogButtons = dialogButtons;
    this.layoutPlayer = layoutPlayer;
    this.adViewNative = adViewNative;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimplePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimplePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent to build the root's
    // layout parameters. The actual attachment is left to the addView call below.
    View root = inflater.inflate(R.layout.activity_simple_player, parent, false);
    // When attachToParent is true, parent must be non-null. The one-argument overload always
    // passes false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimplePlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order below, and the first null leaves the block; views after it are
    // never searched. Example: if seek_bar through shuffle_button exist but repeat_button is
    // absent, the break leaves id equal to R.id.repeat_button, and the message names only that
    // view even if more_button is also absent.
    missingId: {
      id = R.id.seek_bar;
      // findChildViewById searches inside rootView and returns null when no view there has this
      // ID.
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.total_time_text;
      MaterialTextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      id = R.id.current_time_text;
      MaterialTextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.previous_button;
      MaterialButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.queue_button;
      MaterialButton queueButton = ViewBindings.findChildViewById(rootView, id);
      if (queueButton == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      AppCompatImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      MaterialButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.shuffle_button;
      MaterialButton shuffleButton = ViewBindings.findChildViewById(rootView, id);
      if (shuffleButton == null) {
        break missingId;
      }

      id = R.id.repeat_button;
      MaterialButton repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.equalizer_button;
      MaterialButton equalizerButton = ViewBindings.findChildViewById(rootView, id);
      if (equalizerButton == null) {
        break missingId;
      }

      id = R.id.more_button;
      MaterialButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.artist_text;
      MaterialTextView artistText = ViewBindings.findChildViewById(rootView, id);
      if (artistText == null) {
        break missingId;
      }

      id = R.id.album_art_large;
      AppCompatImageView albumArtLarge = ViewBindings.findChildViewById(rootView, id);
      if (albumArtLarge == null) {
        break missingId;
      }

      id = R.id.album_art_small;
      AppCompatImageView albumArtSmall = ViewBindings.findChildViewById(rootView, id);
      if (albumArtSmall == null) {
        break missingId;
      }

      id = R.id.dialog_buttons;
      // Kept as a plain View because only its nested binding is stored. The null check comes
      // before DialogButtonsBinding.bind, so a missing include is reported by its ID.
      View dialogButtons = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtons == null) {
        break missingId;
      }
      DialogButtonsBinding binding_dialogButtons = DialogButtonsBinding.bind(dialogButtons);

      id = R.id.layout_player;
      View layoutPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayer == null) {
        break missingId;
      }
      TwoFrameBinding binding_layoutPlayer = TwoFrameBinding.bind(layoutPlayer);

      id = R.id.ad_view_native;
      View adViewNative = ViewBindings.findChildViewById(rootView, id);
      if (adViewNative == null) {
        break missingId;
      }
      NativeAdBinding binding_adViewNative = NativeAdBinding.bindWithMedia(adViewNative);

      // Reaching this line means all twenty-two constructor arguments are non-null, which matches
      // the @NonNull annotations on the fields.
      return new ActivitySimplePlayerBinding((ConstraintLayout) rootView, seekBar, totalTimeText, currentTimeText, toolbar, previousButton, nextButton, queueButton, playPauseButton, addButton, favoriteButton, shuffleButton, repeatButton, equalizerButton, moreButton, titleText, artistText, albumArtLarge, albumArtSmall, binding_dialogButtons, binding_layoutPlayer, binding_adViewNative);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable name of
    // the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
