/*
 * Pairs a ConstraintLayout root with a ContentModel instance supplied through the constructor.
 * There is no inflate or bind method, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import content.ContentModel;
import androidx.viewbinding.ViewBinding;

public final class SliderHolderBinding
    implements ViewBinding {

  public final ConstraintLayout root;

  @Override
  public View getRoot() {
    return root;
  }

  public SliderHolderBinding(final ConstraintLayout root, final ContentModel holder) {
    this.root = root;
    this.holder = holder;
  }

  public final ContentModel holder;
}
