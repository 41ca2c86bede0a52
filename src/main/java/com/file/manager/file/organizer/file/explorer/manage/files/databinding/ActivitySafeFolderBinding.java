/*
 * Inflates the activity_safe_folder layout and returns one object holding typed references to its
 * eleven required children. Both inflate overloads go through bind, which resolves the children in
 * declaration order and wraps the included layouts in their own binding classes. It then builds
 * the immutable holder through the private constructor. Four children share the LayoutBarBinding
 * type and two share AnimationBinding; each is still a separate view found under its own id. A
 * missing child makes bind throw at the first absent id, so the holder is either complete or never
 * created.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivitySafeFolderBinding implements ViewBinding {
  /**
   * Root view, exposed through getRoot. It must be a ConstraintLayout because bind casts to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * animationView and emptyCard are both AnimationBinding wrappers, but each comes from its own
   * child id, animationView and empty_card.
   */
  @NonNull
  public final AnimationBinding animationView;

  @NonNull
  public final AnimationBinding emptyCard;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * newItemDialog, adPlaceholder, content and binding are four separate LayoutBarBinding instances
   * over different child ids. Changing one does not touch the others.
   */
  @NonNull
  public final LayoutBarBinding newItemDialog;

  @NonNull
  public final LayoutSideButtonsBinding selectionBar;

  @NonNull
  public final LayoutBarBinding adPlaceholder;

  /**
   * The only LayoutSafeAdBinding here, built from the ad_binding child.
   */
  @NonNull
  public final LayoutSafeAdBinding adBinding;

  @NonNull
  public final LayoutBarBinding content;

  @NonNull
  public final LayoutBarBinding binding;

  private ActivitySafeFolderBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull RecyclerView recyclerView, @NonNull AnimationBinding animationView, @NonNull AnimationBinding emptyCard, @NonNull FloatingActionButton fab, @NonNull LayoutBarBinding newItemDialog, @NonNull LayoutSideButtonsBinding selectionBar, @NonNull LayoutBarBinding adPlaceholder, @NonNull LayoutSafeAdBinding adBinding, @NonNull LayoutBarBinding content, @NonNull LayoutBarBinding binding) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.animationView = animationView;
    this.emptyCard = emptyCard;
    this.fab = fab;
    this.newItemDialog = newItemDialog;
    this.selectionBar = selectionBar;
    this.adPlaceholder = adPlaceholder;
    this.adBinding = adBinding;
    this.content = content;
    this.binding = binding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no parent layout params and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static ActivitySafeFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * false is always passed to the inflater, so parent is used only for layout params. The root is
   * added explicitly when attachToParent is true, and that step needs a non-null parent.
   */
  @NonNull
  public static ActivitySafeFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_safe_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves eleven children in a fixed order. Before each lookup, id is set to the child's
   * resource id, so breaking out of the labeled block leaves id pointing at the first view that
   * was not found. For example, if fab is missing, toolbar, recyclerView, animationView and
   * empty_card are found first, and the exception then names R.id.fab.
   */
  @NonNull
  public static ActivitySafeFolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.animationView;
      View animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }
      // The wrapper is built only after the null check, so the include binding always receives a
      // non-null view.
      AnimationBinding binding_animationView = AnimationBinding.bind(animationView);

      id = R.id.empty_card;
      View emptyCard = ViewBindings.findChildViewById(rootView, id);
      if (emptyCard == null) {
        break missingId;
      }
      AnimationBinding binding_emptyCard = AnimationBinding.bind(emptyCard);

      id = R.id.fab;
      // A plain widget with no include, stored directly as the found view.
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.new_item_dialog;
      View newItemDialog = ViewBindings.findChildViewById(rootView, id);
      if (newItemDialog == null) {
        break missingId;
      }
      LayoutBarBinding binding_newItemDialog = LayoutBarBinding.bind(newItemDialog);

      id = R.id.selection_bar;
      View selectionBar = ViewBindings.findChildViewById(rootView, id);
      if (selectionBar == null) {
        break missingId;
      }
      LayoutSideButtonsBinding binding_selectionBar = LayoutSideButtonsBinding.bind(selectionBar);

      id = R.id.ad_placeholder;
      View adPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (adPlaceholder == null) {
        break missingId;
      }
      LayoutBarBinding binding_adPlaceholder = LayoutBarBinding.bind(adPlaceholder);

      id = R.id.ad_binding;
      View adBinding = ViewBindings.findChildViewById(rootView, id);
      if (adBinding == null) {
        break missingId;
      }
      LayoutSafeAdBinding binding_adBinding = LayoutSafeAdBinding.bind(adBinding);

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      LayoutBarBinding binding_content = LayoutBarBinding.bind(content);

      id = R.id.binding;
      View binding = ViewBindings.findChildViewById(rootView, id);
      if (binding == null) {
        break missingId;
      }
      LayoutBarBinding binding_binding = LayoutBarBinding.bind(binding);

      // Runs only after all eleven lookups succeed. The cast to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new ActivitySafeFolderBinding((ConstraintLayout) rootView, toolbar, recyclerView, binding_animationView, binding_emptyCard, fab, binding_newItemDialog, binding_selectionBar, binding_adPlaceholder, binding_adBinding, binding_content, binding_binding);
    }
    // Turns the stored id into its resource name, so the exception message identifies the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
