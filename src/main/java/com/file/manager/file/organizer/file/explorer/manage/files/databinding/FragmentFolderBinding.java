/*
 * Wraps the fragment_folder layout in typed references to five required children: an included
 * animation block, an empty-state text, a sort button, a sort icon and a RecyclerView. inflate
 * creates the tree and hands it to bind, so both entry points run the same lookups. bind fails
 * fast on the first absent id. The animation child is wrapped through AnimationBinding.bind, which
 * applies that layout's own checks.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.AnimationBinding;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included layout rather than a raw view, so that layout's
   * children are reached through this object.
   */
  @NonNull
  public final AnimationBinding animation;

  @NonNull
  public final MaterialTextView emptyText;

  @NonNull
  public final MaterialButton sortButton;

  @NonNull
  public final AppCompatImageView sortIcon;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFolderBinding(@NonNull ConstraintLayout rootView, @NonNull AnimationBinding animation, @NonNull MaterialTextView emptyText, @NonNull MaterialButton sortButton, @NonNull AppCompatImageView sortIcon, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.animation = animation;
    this.emptyText = emptyText;
    this.sortButton = sortButton;
    this.sortIcon = sortIcon;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, which is the view bind needs. Attachment is done manually below.
    View root = inflater.inflate(R.layout.fragment_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so any break leaves id naming exactly the view
    // that was absent. Lookups stop at the first absence.
    missingId: {
      id = R.id.animation;
      View animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }
      // The include is bound immediately. A child missing inside the animation layout therefore
      // throws from AnimationBinding before empty_text or any later id is checked.
      AnimationBinding binding_animation = AnimationBinding.bind(animation);

      id = R.id.empty_text;
      MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.sort_button;
      MaterialButton sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.sort_icon;
      AppCompatImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All five views were found by this point. The root must be a ConstraintLayout, or the cast
      // throws.
      return new FragmentFolderBinding((ConstraintLayout) rootView, binding_animation, emptyText, sortButton, sortIcon, recyclerView);
    }
    // Example: empty_text and sort_button are present but sort_icon is missing. The break leaves
    // id as R.id.sort_icon, so getResourceName yields a name ending in ":id/sort_icon" for the
    // message, and recyclerView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
