/*
 * Typed holder for the dialog_exit layout: a rating area with its rating bar, exit and cancel
 * buttons, and an ad section bound through NativeAdBinding. bind checks five ids in order. For the
 * ad section it hands the found view to NativeAdBinding.bindSmall and stores that nested binding
 * instead of the raw view. Any missing id stops the lookups and raises NullPointerException naming
 * that id. Both inflate overloads end in bind.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.NativeAdBinding;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.button.MaterialButton;

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutRating;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final MaterialButton btnExit;

  @NonNull
  public final MaterialButton btnCancel;

  /**
   * A nested binding rather than a view, so the children of the ad section are reached through
   * this object.
   */
  @NonNull
  public final NativeAdBinding nativeAdLayout;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private DialogExitBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutRating, @NonNull AppCompatRatingBar ratingBar, @NonNull MaterialButton btnExit, @NonNull MaterialButton btnCancel, @NonNull NativeAdBinding nativeAdLayout) {
    this.rootView = rootView;
    this.layoutRating = layoutRating;
    this.ratingBar = ratingBar;
    this.btnExit = btnExit;
    this.btnCancel = btnCancel;
    this.nativeAdLayout = nativeAdLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first null, so a failure reports only one missing
    // view, and the ids after it are not checked.
    missingId: {
      id = R.id.layout_rating;
      ConstraintLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      MaterialButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.native_ad_layout;
      // Looked up as a plain View, because only its presence is checked here; bindSmall resolves
      // its typed children.
      View nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so bindSmall always receives a view that was found.
      NativeAdBinding binding_nativeAdLayout = NativeAdBinding.bindSmall(nativeAdLayout);

      // Throws ClassCastException if the root of dialog_exit is not a ConstraintLayout.
      return new DialogExitBinding((ConstraintLayout) rootView, layoutRating, ratingBar, btnExit, btnCancel, binding_nativeAdLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
