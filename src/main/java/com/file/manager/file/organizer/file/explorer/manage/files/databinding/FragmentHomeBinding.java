/*
 * Exposes the fragment_home layout as typed fields. These are a frame container, a toolbar, menu,
 * search, more and premium buttons, another button, a RecyclerView, and an included bar layout
 * wrapped as LayoutBarBinding. inflate builds the tree and delegates to bind. bind resolves the
 * eight direct children in a fixed order and only then binds the include. Any absent id ends in a
 * NullPointerException that names the resource, so a successful return guarantees every field is
 * populated.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton btnMenu;

  @NonNull
  public final MaterialButton btnSearch;

  @NonNull
  public final MaterialButton btnMore;

  @NonNull
  public final MaterialButton btnPremium;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding, not a view. It is created last in bind, after every direct child has been
   * found.
   */
  @NonNull
  public final LayoutBarBinding include;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout layout, @NonNull MaterialToolbar toolbar, @NonNull MaterialButton btnMenu, @NonNull MaterialButton btnSearch, @NonNull MaterialButton btnMore, @NonNull MaterialButton btnPremium, @NonNull MaterialButton button, @NonNull RecyclerView recyclerView, @NonNull LayoutBarBinding include) {
    this.rootView = rootView;
    this.layout = layout;
    this.toolbar = toolbar;
    this.btnMenu = btnMenu;
    this.btnSearch = btnSearch;
    this.btnMore = btnMore;
    this.btnPremium = btnPremium;
    this.button = button;
    this.recyclerView = recyclerView;
    this.include = include;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout parameters from, so the root's own
   * layout attributes are not applied until a container assigns parameters.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. Passing
    // true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order of these lookups decides which id is reported when several are missing, because
    // only the first failure is seen.
    missingId: {
      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      MaterialButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_search;
      MaterialButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_more;
      MaterialButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_premium;
      MaterialButton btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.include;
      // Fetched as a plain View because its typed wrapper comes from LayoutBarBinding.bind.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // This runs only after all eight outer views exist. A failure inside the bar layout's own
      // children is thrown from LayoutBarBinding and surfaces only for an otherwise complete outer
      // layout.
      LayoutBarBinding binding_include = LayoutBarBinding.bind(include);

      // The root is cast here, so a non-ConstraintLayout root fails even when every child was
      // found.
      return new FragmentHomeBinding((ConstraintLayout) rootView, layout, toolbar, btnMenu, btnSearch, btnMore, btnPremium, button, recyclerView, binding_include);
    }
    // Example: btn_menu and btn_search are found but btn_more is absent. id then holds
    // R.id.btn_more, the message ends with ":id/btn_more", and button, recyclerView and include
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
