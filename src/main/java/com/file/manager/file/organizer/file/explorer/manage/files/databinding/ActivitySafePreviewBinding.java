/*
 * Inflates the activity_safe_preview layout and binds its toolbar, app bar, image view and two
 * included bars for direct access. Both inflate overloads end in bind, which looks up the children
 * in a fixed order and wraps the includes. It throws at the first missing id and otherwise builds
 * the immutable holder.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivitySafePreviewBinding implements ViewBinding {
  /**
   * Root of the layout. It must be a ConstraintLayout because of the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * An AppBarLayout found under preview_toolbar, stored separately from toolbar, which is looked
   * up under its own id.
   */
  @NonNull
  public final AppBarLayout previewToolbar;

  /**
   * Wrapper for the bottom_bar include, built from that child with LayoutRestoreBarBinding.bind.
   */
  @NonNull
  public final LayoutRestoreBarBinding bottomBar;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Wrapper for the content include, of type LayoutBarBinding.
   */
  @NonNull
  public final LayoutBarBinding content;

  private ActivitySafePreviewBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull AppBarLayout previewToolbar, @NonNull LayoutRestoreBarBinding bottomBar, @NonNull AppCompatImageView imageView, @NonNull LayoutBarBinding content) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.previewToolbar = previewToolbar;
    this.bottomBar = bottomBar;
    this.imageView = imageView;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * false is always passed to the inflater, so parent only provides layout params. The root is
   * added afterwards if attachToParent is true, and this requires parent to be non-null.
   */
  @NonNull
  public static ActivitySafePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_safe_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up toolbar, preview_toolbar, bottom_bar, image_view and content in that order. id is
   * updated before each lookup, so a null result leaves it naming the missing view. For example, a
   * missing image_view produces a message naming R.id.image_view.
   */
  @NonNull
  public static ActivitySafePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.preview_toolbar;
      AppBarLayout previewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (previewToolbar == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      LayoutRestoreBarBinding binding_bottomBar = LayoutRestoreBarBinding.bind(bottomBar);

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      LayoutBarBinding binding_content = LayoutBarBinding.bind(content);

      // Reached only when all five lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivitySafePreviewBinding((ConstraintLayout) rootView, toolbar, previewToolbar, binding_bottomBar, imageView, binding_content);
    }
    // The stored id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
