/*
 * Binds the fragment_welcome_safe layout, whose only required child is a MaterialToolbar. inflate
 * builds the tree and passes its root to bind. bind either returns a binding holding the toolbar
 * and the ConstraintLayout root, or throws naming the missing id.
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
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentWelcomeSafeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar welcomeToolbar;

  /**
   * The constructor is public and does no checks, so an instance built directly can hold any
   * toolbar; bind is the path that looks welcomeToolbar up inside the given root.
   */
  public FragmentWelcomeSafeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar welcomeToolbar) {
    this.rootView = rootView;
    this.welcomeToolbar = welcomeToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_welcome_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeSafeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only one child is required, so the block holds a single check; a missing welcomeToolbar
    // leaves id at R.id.welcomeToolbar, and the exception names it.
    missingId: {
      id = R.id.welcomeToolbar;
      MaterialToolbar welcomeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (welcomeToolbar == null) {
        break missingId;
      }

      return new FragmentWelcomeSafeBinding((ConstraintLayout) rootView, welcomeToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
