/*
 * Pairs a LinearLayoutCompat root with a RecyclerView. Both views come from the constructor, and
 * getRoot returns that root as a plain View for the ViewBinding contract.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding
    implements ViewBinding {

  public final LinearLayoutCompat root;

  @Override
  public View getRoot() {
    return root;
  }

  public RecyclerListBinding(final LinearLayoutCompat root, final RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  public final RecyclerView recyclerView;
}
