/*
 * Binds the fragment_setting_safe_folder layout, a toolbar and one switch row, to typed fields.
 * inflate creates the tree and passes the root to bind. bind requires both children and throws
 * naming the first absent id. Otherwise it returns a binding whose root is the ConstraintLayout.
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
import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.HomeComponentSwitchView;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentSettingSafeFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final HomeComponentSwitchView fingerprint;

  /**
   * The constructor is private, so instances come only from bind, which has already found both
   * views.
   */
  private FragmentSettingSafeFolderBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull HomeComponentSwitchView fingerprint) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.fingerprint = fingerprint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingSafeFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingSafeFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; it is added to only when attachToParent is
    // true, and then it must not be null.
    View root = inflater.inflate(R.layout.fragment_setting_safe_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingSafeFolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // toolbar is looked up before fingerprint. If both are absent, id still holds R.id.toolbar
    // when the block is left, so the exception names toolbar.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.fingerprint;
      HomeComponentSwitchView fingerprint = ViewBindings.findChildViewById(rootView, id);
      if (fingerprint == null) {
        break missingId;
      }

      return new FragmentSettingSafeFolderBinding((ConstraintLayout) rootView, toolbar, fingerprint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
