/*
 * Holds typed references to the seven required views of the fragment_all_file layout, including
 * the empty_state section wrapped as its own AnimationBinding. inflate builds the view tree and
 * calls bind, which looks up each id in a fixed order under the root. bind either returns a fully
 * filled holder or throws, naming the first id it could not find. All fields are final and set
 * from checked lookups, so callers need no null checks.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentAllFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgMoveUp;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView sortOrderIcon;

  @NonNull
  public final MaterialButton sortButton;

  /**
   * This is not a view but the binding of the empty_state child, built by AnimationBinding.bind
   * from the view found under that id.
   */
  @NonNull
  public final AnimationBinding emptyState;

  @NonNull
  public final MaterialTextView countText;

  @NonNull
  public final MaterialCardView actionCard;

  /**
   * Private, so bind is the only path here that creates it, after every argument has been checked
   * for null.
   */
  private FragmentAllFileBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgMoveUp, @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView sortOrderIcon, @NonNull MaterialButton sortButton, @NonNull AnimationBinding emptyState, @NonNull MaterialTextView countText, @NonNull MaterialCardView actionCard) {
    this.rootView = rootView;
    this.imgMoveUp = imgMoveUp;
    this.recyclerView = recyclerView;
    this.sortOrderIcon = sortOrderIcon;
    this.sortButton = sortButton;
    this.emptyState = emptyState;
    this.countText = countText;
    this.actionCard = actionCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind must receive so
    // it can cast it to ConstraintLayout. The attach flag is handled by the addView below instead.
    View root = inflater.inflate(R.layout.fragment_all_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id tried, so breaking out of this block lets the code below name
    // exactly the view that was absent. Lookups after the first missing view never run.
    missingId: {
      id = R.id.img_move_up;
      AppCompatImageView imgMoveUp = ViewBindings.findChildViewById(rootView, id);
      if (imgMoveUp == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sort_order_icon;
      AppCompatImageView sortOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortOrderIcon == null) {
        break missingId;
      }

      id = R.id.sort_button;
      MaterialButton sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The empty-state child is wrapped before the next lookup, so a failure inside
      // AnimationBinding.bind surfaces before count_text is checked.
      AnimationBinding binding_emptyState = AnimationBinding.bind(emptyState);

      id = R.id.count_text;
      MaterialTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.action_card;
      MaterialCardView actionCard = ViewBindings.findChildViewById(rootView, id);
      if (actionCard == null) {
        break missingId;
      }

      return new FragmentAllFileBinding((ConstraintLayout) rootView, imgMoveUp, recyclerView, sortOrderIcon, sortButton, binding_emptyState, countText, actionCard);
    }
    // getResourceName gives the package:type/entry form. For example, a missing sort_button yields
    // a message ending in id/sort_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
