/*
 * Binds the activity_photo_viewer layout. Plain views are stored as found, while six included
 * sub-layouts are each wrapped in their own binding type right after their lookup. bind checks
 * eleven ids in a fixed order and constructs the instance only when all are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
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
import androidx.viewpager2.widget.ViewPager2;
import app.databinding.DialogButtonsBinding;
import app.databinding.FourButtonBinding;
import app.databinding.TwoFrameBinding;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ActivityPhotoViewerBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is a different object from footer even though both are
   * ConstraintLayouts.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final DialogButtonsBinding dialogButtons;

  @NonNull
  public final FourButtonBinding fourButtons;

  @NonNull
  public final LinearProgressIndicator onProgress;

  @NonNull
  public final LayoutHeaderBinding header;

  /**
   * This is a ConstraintLayout below the root, stored as a view rather than a nested binding.
   */
  @NonNull
  public final ConstraintLayout footer;

  /**
   * topBar and bottomBar share the LayoutBarBinding type but wrap different views, top_bar and
   * bottom_bar.
   */
  @NonNull
  public final LayoutBarBinding topBar;

  @NonNull
  public final LayoutBarBinding bottomBar;

  @NonNull
  public final TwoFrameBinding frames;

  /**
   * This is kept as a plain View with no cast to a toolbar type, so callers get only View methods.
   */
  @NonNull
  public final View previewToolbar;

  /**
   * The constructor is private, so bind is the only source of instances.
   */
  private ActivityPhotoViewerBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 pager, @NonNull DialogButtonsBinding dialogButtons, @NonNull FourButtonBinding fourButtons, @NonNull LinearProgressIndicator onProgress, @NonNull LayoutHeaderBinding header, @NonNull ConstraintLayout footer, @NonNull LayoutBarBinding topBar, @NonNull LayoutBarBinding bottomBar, @NonNull TwoFrameBinding frames, @NonNull View previewToolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.pager = pager;
    this.dialogButtons = dialogButtons;
    this.fourButtons = fourButtons;
    this.onProgress = onProgress;
    this.header = header;
    this.footer = footer;
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.frames = frames;
    this.previewToolbar = previewToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the view is added below so bind receives the
    // layout root. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_photo_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoViewerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // For example, if everything through header is found but footer is missing, the four nested
    // bindings already created are dropped and the exception names id/footer.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.dialog_buttons;
      View dialogButtons = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtons == null) {
        break missingId;
      }
      DialogButtonsBinding binding_dialogButtons = DialogButtonsBinding.bind(dialogButtons);

      id = R.id.four_buttons;
      View fourButtons = ViewBindings.findChildViewById(rootView, id);
      if (fourButtons == null) {
        break missingId;
      }
      FourButtonBinding binding_fourButtons = FourButtonBinding.bind(fourButtons);

      id = R.id.on_progress;
      LinearProgressIndicator onProgress = ViewBindings.findChildViewById(rootView, id);
      if (onProgress == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      LayoutHeaderBinding binding_header = LayoutHeaderBinding.bind(header);

      id = R.id.footer;
      // This is a typed lookup: if the view with id footer exists but is not a ConstraintLayout,
      // the assignment throws a ClassCastException instead of the missing-id exception.
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutBarBinding binding_topBar = LayoutBarBinding.bind(topBar);

      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      LayoutBarBinding binding_bottomBar = LayoutBarBinding.bind(bottomBar);

      id = R.id.frames;
      View frames = ViewBindings.findChildViewById(rootView, id);
      if (frames == null) {
        break missingId;
      }
      TwoFrameBinding binding_frames = TwoFrameBinding.bind(frames);

      id = R.id.preview_toolbar;
      View previewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (previewToolbar == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityPhotoViewerBinding((ConstraintLayout) rootView, toolbar, pager, binding_dialogButtons, binding_fourButtons, onProgress, binding_header, footer, binding_topBar, binding_bottomBar, binding_frames, previewToolbar);
    }
    // This line is reached only by a break. getResourceName turns the last id tried into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
