/*
 * Holds a ConstraintLayout root and one MaterialButton. There is no inflate or bind method, so
 * callers pass both views to the constructor, and getRoot returns the root as a plain View.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonCardBinding
    implements ViewBinding {

  public final ConstraintLayout root;

  public ButtonCardBinding(final ConstraintLayout root, final MaterialButton actionButton) {
    this.root = root;
    this.actionButton = actionButton;
  }

  public final MaterialButton actionButton;

  @Override
  public View getRoot() {
    return root;
  }
}
