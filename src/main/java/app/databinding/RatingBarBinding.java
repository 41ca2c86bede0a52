/*
 * Binds an inflated rating layout to its button and SimpleRatingBar under a ConstraintLayout root.
 * bind looks up four children in a fixed order; the last two are text views that are only checked
 * for presence. It throws a NullPointerException naming the first child not found.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.SimpleRatingBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import util.ViewFinder;

public final class RatingBarBinding
    implements ViewBinding {

  public final ConstraintLayout root;
  public final MaterialButton button;

  public RatingBarBinding(final ConstraintLayout root, final MaterialButton button, final SimpleRatingBar ratingBar) {
    this.root = root;
    this.button = button;
    this.ratingBar = ratingBar;
  }

  public final SimpleRatingBar ratingBar;

  @Override
  public View getRoot() {
    return root;
  }

  public static RatingBarBinding bind(final View view) {
    int id = 2131362027;
    final MaterialButton materialButton = (MaterialButton) ViewFinder.findChildView(2131362027, view);
    if (materialButton != null) {
      id = 2131363030;
      final SimpleRatingBar ratingBar = (SimpleRatingBar) ViewFinder.findChildView(2131363030, view);
      if (ratingBar != null) {
        // Each presence-only check still moves id forward, so a missing second text view is
        // reported as 2131363346, not 2131363345.
        id = 2131363345;
        // The text views must be present but are not kept in the binding
        if ((MaterialTextView) ViewFinder.findChildView(2131363345, view) != null) {
          id = 2131363346;
          if ((MaterialTextView) ViewFinder.findChildView(2131363346, view) != null) {
            // Only the button and the rating bar reach the binding; the root cast assumes a
            // ConstraintLayout.
            return new RatingBarBinding((ConstraintLayout) view, materialButton, ratingBar);
          }
        }
      }
    }
    final String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
