/*
 * Binds the fragment_file_explore layout to a holder with a floating action button, a
 * SwipeRefreshLayout, a text view and a RecyclerView. inflate creates the tree and passes its root
 * to bind. bind checks fab, swipeRefresh, textview_empty_dir and recyclerview_files in that order
 * and returns the filled holder only when all four exist. A missing view ends the lookups early
 * with a NullPointerException naming its id.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentFileExploreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Looked up by textview_empty_dir and typed as MaterialTextView, so a view of an unrelated type
   * under that id fails with a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final MaterialTextView textviewEmptyDir;

  @NonNull
  public final RecyclerView recyclerviewFiles;

  /**
   * Private, so bind calls it only after every lookup has returned non-null.
   */
  private FragmentFileExploreBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fab, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialTextView textviewEmptyDir, @NonNull RecyclerView recyclerviewFiles) {
    this.rootView = rootView;
    this.fab = fab;
    this.swipeRefresh = swipeRefresh;
    this.textviewEmptyDir = textviewEmptyDir;
    this.recyclerviewFiles = recyclerviewFiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind casts. The addView
    // below performs the attach when requested.
    View root = inflater.inflate(R.layout.fragment_file_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileExploreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so on break it names the view that was missing. For
    // example, it is R.id.swipeRefresh when fab exists but the refresh layout does not.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.textview_empty_dir;
      MaterialTextView textviewEmptyDir = ViewBindings.findChildViewById(rootView, id);
      if (textviewEmptyDir == null) {
        break missingId;
      }

      id = R.id.recyclerview_files;
      RecyclerView recyclerviewFiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewFiles == null) {
        break missingId;
      }

      return new FragmentFileExploreBinding((ConstraintLayout) rootView, fab, swipeRefresh, textviewEmptyDir, recyclerviewFiles);
    }
    // getResourceName turns the int id into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
