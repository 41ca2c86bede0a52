/*
 * Binds an already inflated layout with a ConstraintLayout root to its icon, action button,
 * divider and label. bind looks up the four children by id one after another and stops at the
 * first null. It then either returns the binding or throws a NullPointerException naming that
 * view's resource.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import util.ViewFinder;

public final class ImageButtonsBinding
    implements ViewBinding {

  public final ConstraintLayout root;
  public final MaterialButton actionButton;
  /**
   * Fetched without a cast, so the layout may use any view class at this id.
   */
  public final View divider;
  public final AppCompatImageView icon;
  public final MaterialTextView label;

  public ImageButtonsBinding(final ConstraintLayout root, final AppCompatImageView icon, final MaterialButton actionButton, final View divider, final MaterialTextView label) {
    this.root = root;
    this.icon = icon;
    this.actionButton = actionButton;
    this.divider = divider;
    this.label = label;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static ImageButtonsBinding bind(final View view) {
    // id is reassigned before each lookup, so on any failure it holds the id just searched for;
    // the fall-through code after the nested checks depends on this.
    int id = 2131362070;
    final AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildView(2131362070, view);
    if (appCompatImageView != null) {
      id = 2131362109;
      final MaterialButton materialButton = (MaterialButton) ViewFinder.findChildView(2131362109, view);
      if (materialButton != null) {
        id = 2131362360;
        final View viewById2 = ViewFinder.findChildView(2131362360, view);
        if (viewById2 != null) {
          id = 2131363364;
          final MaterialTextView materialTextView = (MaterialTextView) ViewFinder.findChildView(2131363364, view);
          if (materialTextView != null) {
            // The argument order (icon, button, divider, label) differs from the field declaration
            // order; the constructor maps each value by name.
            return new ImageButtonsBinding((ConstraintLayout) view, appCompatImageView, materialButton, viewById2, materialTextView);
          }
        }
      }
    }
    final String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
