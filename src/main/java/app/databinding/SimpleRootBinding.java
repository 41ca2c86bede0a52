/*
 * Wraps a single ConstraintLayout given to the constructor and returns it from getRoot; it exposes
 * no child views and has no inflate or bind method.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleRootBinding
    implements ViewBinding {

  public final ConstraintLayout root;

  @Override
  public View getRoot() {
    return root;
  }

  public SimpleRootBinding(final ConstraintLayout rootView) {
    this.root = rootView;
  }
}
