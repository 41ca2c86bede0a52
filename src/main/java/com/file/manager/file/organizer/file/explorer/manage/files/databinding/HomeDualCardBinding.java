/*
 * Binds the home_dual_card layout, which includes two cards of the same layout type. inflate
 * builds the tree and passes it to bind. bind finds each card's root by id and wraps it in its own
 * CardItemBinding2. The result holds both card bindings beside the ConstraintLayout root, or bind
 * throws naming the first card id not found.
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
import app.databinding.CardItemBinding2;
import com.file.manager.file.organizer.file.explorer.manage.files.R;

public final class HomeDualCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * firstBinding and secondBinding are separate instances of one binding type, each bound to its
   * own card view, so their children are reached within that card.
   */
  @NonNull
  public final CardItemBinding2 firstBinding;

  @NonNull
  public final CardItemBinding2 secondBinding;

  public HomeDualCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardItemBinding2 firstBinding, @NonNull CardItemBinding2 secondBinding) {
    this.rootView = rootView;
    this.firstBinding = firstBinding;
    this.secondBinding = secondBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDualCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDualCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_dual_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDualCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.first_card;
      View firstBinding = ViewBindings.findChildViewById(rootView, id);
      if (firstBinding == null) {
        break missingId;
      }
      // The first card is wrapped before the second is searched for; if second_card is then
      // missing, this binding is dropped and the exception names R.id.second_card.
      CardItemBinding2 binding_firstBinding = CardItemBinding2.bind(firstBinding);

      id = R.id.second_card;
      View secondBinding = ViewBindings.findChildViewById(rootView, id);
      if (secondBinding == null) {
        break missingId;
      }
      CardItemBinding2 binding_secondBinding = CardItemBinding2.bind(secondBinding);

      // The cast needs the home_dual_card root to be a ConstraintLayout.
      return new HomeDualCardBinding((ConstraintLayout) rootView, binding_firstBinding, binding_secondBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
