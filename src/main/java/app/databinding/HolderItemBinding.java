/*
 * Pairs a ConstraintLayout root with a ContentModel instance. There is no inflate or bind method,
 * so both come through the constructor, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import content.ContentModel;
import androidx.viewbinding.ViewBinding;

public final class HolderItemBinding
    implements ViewBinding {

  public final ConstraintLayout root;
  public final ContentModel holder;

  @Override
  public View getRoot() {
    return root;
  }

  public HolderItemBinding(final ConstraintLayout root, final ContentModel holder) {
    this.root = root;
    this.holder = holder;
  }
}
