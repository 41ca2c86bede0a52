/*
 * Binds the fragment_recent layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which finds the RecyclerView and the included animation view by id. bind returns
 * an object holding those views next to the ConstraintLayout root. After that call the fields are
 * fixed, so callers reach the views directly instead of searching the tree again.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.AnimationBinding;
import com.file.manager.file.organizer.file.explorer.manage.files.R;

public final class FragmentRecentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AnimationBinding animation;

  private FragmentRecentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull AnimationBinding animation) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.animation = animation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so LayoutInflater only reads the parent's layout
    // params; the addView below does the attaching, and every path still ends in bind.
    View root = inflater.inflate(R.layout.fragment_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block with id still holding the view being sought, so the
    // message names the first missing one. For example, if recyclerView is found but animation is
    // not, id is R.id.animation.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.animation;
      View animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }
      // The included view's root is wrapped in its own binding, so its children are reached
      // through animation and not from this root.
      AnimationBinding binding_animation = AnimationBinding.bind(animation);

      return new FragmentRecentBinding((ConstraintLayout) rootView, recyclerView, binding_animation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
