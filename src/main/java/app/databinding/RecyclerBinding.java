/*
 * Pairs a ConstraintLayout root with a RecyclerView. There is no inflate or bind method, so
 * callers pass both views to the constructor, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding
    implements ViewBinding {

  public final ConstraintLayout root;
  public final RecyclerView recyclerView;

  public RecyclerBinding(final ConstraintLayout root, final RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
