/*
 * Inflates a row layout with a ConstraintLayout root and binds three image views, three labels and
 * a divider. inflate checks the seven children one after another, updates id before each check,
 * and throws a NullPointerException naming the first missing view. The constructor stores the
 * second image view twice, so imgMore and icon2 always refer to one object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import util.ViewFinder;

public final class ThumbnailRowBinding
    implements ViewBinding {

  public final ConstraintLayout root;

  public ThumbnailRowBinding(final ConstraintLayout root, final AppCompatImageView icon1, final AppCompatImageView icon2, final AppCompatImageView icon3, final MaterialTextView label1, final MaterialTextView label2, final MaterialTextView label3, final View divider) {
    this.root = root;
    this.icon1 = icon1;
    // imgMore and icon2 are set from the same argument, so an image or listener set through either
    // field affects the same single view.
    this.imgMore = icon2;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.divider = divider;
  }

  public final MaterialTextView label1;
  public final MaterialTextView label2;
  public final View divider;
  public final AppCompatImageView icon1;
  public final AppCompatImageView icon3;
  /**
   * No view of its own in the layout lookup; it is filled from the icon2 parameter.
   */
  public final AppCompatImageView imgMore;
  /** The same view as imgMore, under the name the list rows read. */
  public final AppCompatImageView icon2;
  public final MaterialTextView label3;

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Does not attach the row to parent, so the parent only supplies layout parameters; the caller
   * adds the returned root.
   */
  public static ThumbnailRowBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
    final View inflate0 = inflater.inflate(2131558624, parent, false);
    // The lookup order follows ascending ids (icon1 2131362649, icon2 2131362653, icon3
    // 2131362663); if icon3 is missing, id holds 2131362663 when the chain falls through.
    int id = 2131362649;
    final AppCompatImageView icon1 = (AppCompatImageView) ViewFinder.findChildView(2131362649, inflate0);
    if (icon1 != null) {
      id = 2131362653;
      final AppCompatImageView icon2 = (AppCompatImageView) ViewFinder.findChildView(2131362653, inflate0);
      if (icon2 != null) {
        id = 2131362663;
        final AppCompatImageView icon3 = (AppCompatImageView) ViewFinder.findChildView(2131362663, inflate0);
        if (icon3 != null) {
          id = 2131363315;
          final MaterialTextView label1 = (MaterialTextView) ViewFinder.findChildView(2131363315, inflate0);
          if (label1 != null) {
            id = 2131363352;
            final MaterialTextView label2 = (MaterialTextView) ViewFinder.findChildView(2131363352, inflate0);
            if (label2 != null) {
              id = 2131363359;
              final MaterialTextView label3 = (MaterialTextView) ViewFinder.findChildView(2131363359, inflate0);
              if (label3 != null) {
                id = 2131363395;
                // The divider is fetched as plain View, so any view class at that id is accepted.
                final View divider = ViewFinder.findChildView(2131363395, inflate0);
                if (divider != null) {
                  // Arguments follow the constructor order: three icons, three labels, then the
                  // divider; the root cast assumes a ConstraintLayout.
                  return new ThumbnailRowBinding((ConstraintLayout) inflate0, icon1, icon2, icon3, label1, label2, label3,
                      divider);
                }
              }
            }
          }
        }
      }
    }
    final String resourceName = inflate0.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
