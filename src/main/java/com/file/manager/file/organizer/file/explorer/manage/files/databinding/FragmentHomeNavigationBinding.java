/*
 * Binds the fragment_home_navigation layout to typed references for a premium card, a price text,
 * and nine ConstraintLayout entries, among them cleaner, theme selection, vault, favorites and
 * analytics. inflate creates the tree and hands it to bind. bind checks eleven ids in a fixed
 * sequence and builds the holder only when all are present. The root and most children share one
 * container type, ConstraintLayout, but each reference is a distinct view found by its own id.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentHomeNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only card-typed child. The element with id premium_card must be a MaterialCardView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView premiumCard;

  @NonNull
  public final ConstraintLayout cleaner;

  @NonNull
  public final ConstraintLayout selectTheme;

  /**
   * The one text view among the fields. Code that updates a displayed price goes through this
   * reference; the other entries are containers.
   */
  @NonNull
  public final MaterialTextView priceText;

  @NonNull
  public final ConstraintLayout less;

  @NonNull
  public final ConstraintLayout analyticsPremium;

  @NonNull
  public final ConstraintLayout vault;

  @NonNull
  public final ConstraintLayout count;

  @NonNull
  public final ConstraintLayout recycleB;

  @NonNull
  public final ConstraintLayout favorites;

  @NonNull
  public final ConstraintLayout analytics;

  /**
   * Private, so bind is the only way to get an instance. Arguments arrive in the same order bind
   * resolves them.
   */
  private FragmentHomeNavigationBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView premiumCard, @NonNull ConstraintLayout cleaner, @NonNull ConstraintLayout selectTheme, @NonNull MaterialTextView priceText, @NonNull ConstraintLayout less, @NonNull ConstraintLayout analyticsPremium, @NonNull ConstraintLayout vault, @NonNull ConstraintLayout count, @NonNull ConstraintLayout recycleB, @NonNull ConstraintLayout favorites, @NonNull ConstraintLayout analytics) {
    this.rootView = rootView;
    this.premiumCard = premiumCard;
    this.cleaner = cleaner;
    this.selectTheme = selectTheme;
    this.priceText = priceText;
    this.less = less;
    this.analyticsPremium = analyticsPremium;
    this.vault = vault;
    this.count = count;
    this.recycleB = recycleB;
    this.favorites = favorites;
    this.analytics = analytics;
  }

  /**
   * Returns the same root object that bind received, cast once at construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, not the parent, which bind
    // relies on.
    View root = inflater.inflate(R.layout.fragment_home_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNavigationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is written to id before its lookup. A break out of this block therefore carries the
    // id of the first missing view to the error path.
    missingId: {
      id = R.id.premium_card;
      MaterialCardView premiumCard = ViewBindings.findChildViewById(rootView, id);
      if (premiumCard == null) {
        break missingId;
      }

      id = R.id.cleaner;
      // findChildViewById is generic and casts to the declared variable type. A view with id
      // cleaner that is not a ConstraintLayout throws ClassCastException here rather than reaching
      // the null check.
      ConstraintLayout cleaner = ViewBindings.findChildViewById(rootView, id);
      if (cleaner == null) {
        break missingId;
      }

      id = R.id.select_theme;
      ConstraintLayout selectTheme = ViewBindings.findChildViewById(rootView, id);
      if (selectTheme == null) {
        break missingId;
      }

      id = R.id.price_text;
      MaterialTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.less;
      ConstraintLayout less = ViewBindings.findChildViewById(rootView, id);
      if (less == null) {
        break missingId;
      }

      id = R.id.analytics_premium;
      ConstraintLayout analyticsPremium = ViewBindings.findChildViewById(rootView, id);
      if (analyticsPremium == null) {
        break missingId;
      }

      id = R.id.vault;
      ConstraintLayout vault = ViewBindings.findChildViewById(rootView, id);
      if (vault == null) {
        break missingId;
      }

      id = R.id.count;
      ConstraintLayout count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.recycle_b;
      ConstraintLayout recycleB = ViewBindings.findChildViewById(rootView, id);
      if (recycleB == null) {
        break missingId;
      }

      id = R.id.favorites;
      ConstraintLayout favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }

      id = R.id.analytics;
      ConstraintLayout analytics = ViewBindings.findChildViewById(rootView, id);
      if (analytics == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, so every public field is set.
      return new FragmentHomeNavigationBinding((ConstraintLayout) rootView, premiumCard, cleaner, selectTheme, priceText, less, analyticsPremium, vault, count, recycleB, favorites, analytics);
    }
    // Example: the first nine ids through recycle_b resolve but favorites is absent. The break
    // leaves id as R.id.favorites, the message ends with ":id/favorites", and analytics is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
