/*
 * Gives row adapters one ViewBinding type whose root they can hand to a list, while each row
 * layout's own views are filled in by the constructor the adapter calls. Unlike the other bindings
 * here, it has no inflate or bind: the caller inflates the layout, finds the views itself and
 * passes them in. No id lookup or missing-view check happens in this class. Each public
 * constructor fixes kind, which tells a reader which group of fields is set.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * One binding type for three row layouts, each built by its adapter: kind 0 a card (item_grid),
 * kind 1 an artist row and kind 2 a two-text row (both of the item layout). The views of the other
 * kinds stay null.
 */
public final class ItemBinding implements ViewBinding {
  /**
   * 0, 1 or 2, set only through the public constructors. Check it before using a field, since the
   * fields of the other two kinds are null.
   */
  public final int kind;

  /**
   * Typed as ViewGroup rather than one layout type because kind 0 roots are MaterialCardView,
   * while kinds 1 and 2 are ConstraintLayout.
   */
  @NonNull
  private final ViewGroup rootView;

  @Nullable
  public final AppCompatImageView imgIcon;

  @Nullable
  public final AppCompatImageView imgSelection;

  @Nullable
  public final ConstraintLayout content;

  @Nullable
  public final MaterialTextView txtTitle;

  @Nullable
  public final AppCompatImageView icon;

  @Nullable
  public final AppCompatImageView imgMore;

  @Nullable
  public final MaterialTextView name;

  @Nullable
  public final MaterialTextView songs;

  @Nullable
  public final View divider;

  @Nullable
  public final MaterialTextView text;

  @Nullable
  public final MaterialTextView text2;

  /**
   * Private so kind always matches the fields given: every public constructor passes its own views
   * and null for all the rest.
   */
  private ItemBinding(int kind, @NonNull ViewGroup rootView, AppCompatImageView imgIcon,
      AppCompatImageView imgSelection, ConstraintLayout content, MaterialTextView txtTitle,
      AppCompatImageView icon, AppCompatImageView imgMore, MaterialTextView name,
      MaterialTextView songs, View divider, MaterialTextView text, MaterialTextView text2) {
    this.kind = kind;
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgSelection = imgSelection;
    this.content = content;
    this.txtTitle = txtTitle;
    this.icon = icon;
    this.imgMore = imgMore;
    this.name = name;
    this.songs = songs;
    this.divider = divider;
    this.text = text;
    this.text2 = text2;
  }

  public ItemBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView imgIcon,
      @NonNull AppCompatImageView imgSelection, @NonNull ConstraintLayout content,
      @NonNull MaterialTextView txtTitle) {
    this(0, rootView, imgIcon, imgSelection, content, txtTitle, null, null, null, null, null, null,
        null);
  }

  public ItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView imgMore, @NonNull MaterialTextView name,
      @NonNull MaterialTextView songs, @NonNull View divider) {
    // An adapter for the artist row passes its five views here and gets kind 1, with imgIcon,
    // imgSelection, content, txtTitle, text and text2 left null.
    this(1, rootView, null, null, null, null, icon, imgMore, name, songs, divider, null, null);
  }

  public ItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView text,
      @NonNull MaterialTextView text2) {
    this(2, rootView, null, null, null, null, null, null, null, null, null, text, text2);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
