/*
 * Inflates the activity_search layout and binds its search field, buttons, result count text, two
 * lists, a constraint group and two included layouts. Both inflate overloads lead to bind. bind
 * resolves ten children in a fixed order, wraps the includes, and builds the immutable holder
 * through the private constructor. If any child is absent, bind throws with the name of the first
 * missing id.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.AnimationBinding;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Root view. It must be a ConstraintLayout, which bind's cast relies on, and which searchGroup
   * needs as a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Text view found under tv_result_count. This is the first lookup, so it is reported first when
   * several views are missing.
   */
  @NonNull
  public final MaterialTextView tvResultCount;

  @NonNull
  public final AnimationBinding layoutEmpty;

  @NonNull
  public final TextInputEditText edtSearch;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnClear;

  @NonNull
  public final MaterialButton btnFilter;

  /**
   * searchRecyclerView and historyRecyclerView are two separate lists found under different ids.
   */
  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final RecyclerView historyRecyclerView;

  /**
   * Wrapper for the selection_layout include, of type LayoutSelectionBarBinding.
   */
  @NonNull
  public final LayoutSelectionBarBinding selectionLayout;

  /**
   * A ConstraintLayout Group, which applies visibility to the views it references by id.
   */
  @NonNull
  public final Group searchGroup;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView tvResultCount, @NonNull AnimationBinding layoutEmpty, @NonNull TextInputEditText edtSearch, @NonNull MaterialButton btnBack, @NonNull MaterialButton btnClear, @NonNull MaterialButton btnFilter, @NonNull RecyclerView searchRecyclerView, @NonNull RecyclerView historyRecyclerView, @NonNull LayoutSelectionBarBinding selectionLayout, @NonNull Group searchGroup) {
    this.rootView = rootView;
    this.tvResultCount = tvResultCount;
    this.layoutEmpty = layoutEmpty;
    this.edtSearch = edtSearch;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnFilter = btnFilter;
    this.searchRecyclerView = searchRecyclerView;
    this.historyRecyclerView = historyRecyclerView;
    this.selectionLayout = selectionLayout;
    this.searchGroup = searchGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root unattached, without parent layout params.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * false always goes to the inflater, so parent only supplies layout params. The root is then
   * added when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves ten children in a fixed order, setting id before each lookup. A null result breaks
   * out with id naming that child. For example, if every view down to btn_filter is found but
   * search_recycler_view is not, the message names R.id.search_recycler_view.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_result_count;
      MaterialTextView tvResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCount == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The include wrapper is built only after the null check, so AnimationBinding.bind always
      // receives a non-null view.
      AnimationBinding binding_layoutEmpty = AnimationBinding.bind(layoutEmpty);

      id = R.id.edt_search;
      TextInputEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      MaterialButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      MaterialButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.history_recycler_view;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.selection_layout;
      View selectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionLayout == null) {
        break missingId;
      }
      LayoutSelectionBarBinding binding_selectionLayout = LayoutSelectionBarBinding.bind(selectionLayout);

      // The Group is looked up like any other child. It is the last check, so it is reported only
      // when all earlier views exist.
      id = R.id.search_group;
      Group searchGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchGroup == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new ActivitySearchBinding((ConstraintLayout) rootView, tvResultCount, binding_layoutEmpty, edtSearch, btnBack, btnClear, btnFilter, searchRecyclerView, historyRecyclerView, binding_selectionLayout, searchGroup);
    }
    // Turns the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
