/*
 * Holds typed references to the views of the activity_google_drive layout, so callers reach them
 * without searching again. inflate builds the view tree, optionally adds it to a parent, and
 * passes the layout root to bind. bind looks up each required child by id and wraps the two
 * included sub-layouts in their own binding types. It then either returns a filled instance or
 * throws a NullPointerException naming the first id it could not find. Every field is final, so
 * the references never change after construction.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.FourButtonBinding;
import app.databinding.TextTripleBinding;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.simplemobiletools.commons.views.Breadcrumbs;

public final class ActivityGoogleDriveBinding implements ViewBinding {
  /**
   * This is the layout's top view and is what getRoot returns; bind casts it to ConstraintLayout,
   * so the layout root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Breadcrumbs breadcrumbs;

  /**
   * bind fills this from the view with id btnPremiumIcon.
   */
  @NonNull
  public final AppCompatImageView sortIcon;

  /**
   * bind fills this from the view with id emptyTxt.
   */
  @NonNull
  public final MaterialButton sortByText;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final FrameLayout topAdParent;

  /**
   * This is a nested binding over the view with id topAdSize, so its children are reached through
   * TextTripleBinding's fields rather than directly.
   */
  @NonNull
  public final TextTripleBinding emptyState;

  /**
   * This is a nested binding built over the view with id viewFourButton.
   */
  @NonNull
  public final FourButtonBinding selectionBar;

  /**
   * The constructor is public, so a caller may build an instance without bind; nothing then checks
   * that the views are non-null or belong to one tree.
   */
  public ActivityGoogleDriveBinding(@NonNull ConstraintLayout rootView, @NonNull Breadcrumbs breadcrumbs, @NonNull AppCompatImageView sortIcon, @NonNull MaterialButton sortByText, @NonNull View line, @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull FrameLayout topAdParent, @NonNull TextTripleBinding emptyState, @NonNull FourButtonBinding selectionBar) {
    this.rootView = rootView;
    this.breadcrumbs = breadcrumbs;
    this.sortIcon = sortIcon;
    this.sortByText = sortByText;
    this.line = line;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.swipeRefresh = swipeRefresh;
    this.topAdParent = topAdParent;
    this.emptyState = emptyState;
    this.selectionBar = selectionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleDriveBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and nothing is attached, so the root gets no parent-derived layout params
    // until the caller places it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the parent only supplies layout params.
    // Adding is done below, which keeps bind receiving the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_google_drive, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleDriveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the one that failed. For
    // example, if breadcrumbs is found but btnPremiumIcon is not, the second check breaks, the
    // later ids are never searched, and the message below ends in id/btnPremiumIcon.
    missingId: {
      id = R.id.breadcrumbs;
      Breadcrumbs breadcrumbs = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumbs == null) {
        break missingId;
      }

      id = R.id.btnPremiumIcon;
      AppCompatImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.emptyTxt;
      MaterialButton sortByText = ViewBindings.findChildViewById(rootView, id);
      if (sortByText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.topAdParent;
      FrameLayout topAdParent = ViewBindings.findChildViewById(rootView, id);
      if (topAdParent == null) {
        break missingId;
      }

      id = R.id.topAdSize;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The nested binding is created only after the null check, so TextTripleBinding.bind always
      // receives a found view.
      TextTripleBinding binding_emptyState = TextTripleBinding.bind(emptyState);

      id = R.id.viewFourButton;
      View selectionBar = ViewBindings.findChildViewById(rootView, id);
      if (selectionBar == null) {
        break missingId;
      }
      FourButtonBinding binding_selectionBar = FourButtonBinding.bind(selectionBar);

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout, even when
      // every child was found.
      return new ActivityGoogleDriveBinding((ConstraintLayout) rootView, breadcrumbs, sortIcon, sortByText, line, recyclerView, toolbar, swipeRefresh, topAdParent, binding_emptyState, binding_selectionBar);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
