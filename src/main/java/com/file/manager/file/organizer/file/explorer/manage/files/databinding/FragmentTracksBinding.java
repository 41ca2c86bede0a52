/*
 * Binds the fragment_tracks layout: a RecyclerView and two included layouts, each wrapped in its
 * own binding type. inflate builds the tree and hands the root to bind. bind finds each view by id
 * in order and returns one object holding the list and the two nested bindings, or throws naming
 * the first id it could not find. Callers then use header and buttons to reach the included
 * layouts' children.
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
import app.databinding.ImageButtonsBinding;
import com.file.manager.file.organizer.file.explorer.manage.files.R;

public final class FragmentTracksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageButtonsBinding header;

  @NonNull
  public final LayoutTwoButtonsBinding buttons;

  private FragmentTracksBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycler, @NonNull ImageButtonsBinding header, @NonNull LayoutTwoButtonsBinding buttons) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.header = header;
    this.buttons = buttons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTracksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The view is wrapped only after the null check, so ImageButtonsBinding.bind is never given
      // a null view; header stores this binding, not the raw view.
      ImageButtonsBinding binding_header = ImageButtonsBinding.bind(header);

      // id is reassigned before each lookup, so a failure at buttons after header was already
      // bound reports buttons and not header; the header binding made above is then dropped.
      id = R.id.buttons;
      View buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }
      LayoutTwoButtonsBinding binding_buttons = LayoutTwoButtonsBinding.bind(buttons);

      // The cast needs the fragment_tracks root to be a ConstraintLayout, which getRoot also
      // returns.
      return new FragmentTracksBinding((ConstraintLayout) rootView, recycler, binding_header, binding_buttons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
