/*
 * Binds the activity_pdf_viewer layout: a toolbar and a PDFView from the barteksc pdfviewer
 * library, plus three included sub-layouts, each wrapped in its own binding. Two of them,
 * bottom_bar and ad_placeholder, use the same LayoutBarBinding type, so callers tell them apart
 * only by field. bind resolves all five ids in order, creating each nested binding right after its
 * view is found, and throws naming the first id not found.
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
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityPdfViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar pdfToolbar;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final LayoutBarBinding bottomBar;

  /**
   * This has the same binding type as bottomBar but wraps a different view, the one with id
   * ad_placeholder.
   */
  @NonNull
  public final LayoutBarBinding adPlaceholder;

  /**
   * This is a LayoutAdFrameBinding built over the view with id ad_layout.
   */
  @NonNull
  public final LayoutAdFrameBinding adLayout;

  private ActivityPdfViewerBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar pdfToolbar, @NonNull PDFView pdfView, @NonNull LayoutBarBinding bottomBar, @NonNull LayoutBarBinding adPlaceholder, @NonNull LayoutAdFrameBinding adLayout) {
    this.rootView = rootView;
    this.pdfToolbar = pdfToolbar;
    this.pdfView = pdfView;
    this.bottomBar = bottomBar;
    this.adPlaceholder = adPlaceholder;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below so bind gets the layout
    // root. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // For example, if pdf_toolbar and pdf_view are found but bottom_bar is not, no
    // LayoutBarBinding is created and the message names id/bottom_bar.
    missingId: {
      id = R.id.pdf_toolbar;
      MaterialToolbar pdfToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pdfToolbar == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // If a later id is missing, the nested bindings already made here are discarded when the
      // exception is thrown.
      LayoutBarBinding binding_bottomBar = LayoutBarBinding.bind(bottomBar);

      id = R.id.ad_placeholder;
      View adPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (adPlaceholder == null) {
        break missingId;
      }
      LayoutBarBinding binding_adPlaceholder = LayoutBarBinding.bind(adPlaceholder);

      id = R.id.ad_layout;
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      LayoutAdFrameBinding binding_adLayout = LayoutAdFrameBinding.bind(adLayout);

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout, even with all
      // five children present.
      return new ActivityPdfViewerBinding((ConstraintLayout) rootView, pdfToolbar, pdfView, binding_bottomBar, binding_adPlaceholder, binding_adLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
