/*
 * Wraps a layout with a ConstraintLayout root holding an included animation block named empty and
 * a RecyclerView named recycler. inflate loads the list_folder_result resource and passes it to
 * bind. bind resolves both children in order and throws on the first one missing.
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

public final class FragmentInstalledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested AnimationBinding for the included layout, so its inner views are reached through this
   * object.
   */
  @NonNull
  public final AnimationBinding empty;

  @NonNull
  public final RecyclerView recycler;

  private FragmentInstalledBinding(@NonNull ConstraintLayout rootView, @NonNull AnimationBinding empty, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.empty = empty;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstalledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstalledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates list_folder_result. bind works on any view tree that has these two ids under a
    // ConstraintLayout root.
    View root = inflater.inflate(R.layout.list_folder_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstalledBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // The include is bound before recycler is checked, so errors inside the animation layout are
      // reported first.
      AnimationBinding binding_empty = AnimationBinding.bind(empty);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new FragmentInstalledBinding((ConstraintLayout) rootView, binding_empty, recycler);
    }
    // Example: empty is found but recycler is absent. id equals R.id.recycler, so the message ends
    // with ":id/recycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
