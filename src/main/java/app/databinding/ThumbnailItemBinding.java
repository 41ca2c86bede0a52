/*
 * Inflates a thumbnail layout with a ConstraintLayout root and binds two image views and a label.
 * inflate looks them up in the order thumbnail, overlay, label. It keeps id in step with each
 * lookup, so the NullPointerException names the first missing view.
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

public final class ThumbnailItemBinding
    implements ViewBinding {

  public final ConstraintLayout root;

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Field order differs from parameter order and the constructor maps each value by name; inflate
   * passes the view at 2131362636 as thumbnail and the one at 2131362649 as overlay.
   */
  public ThumbnailItemBinding(final ConstraintLayout root, final AppCompatImageView thumbnail, final AppCompatImageView overlay, final MaterialTextView label) {
    this.root = root;
    this.thumbnail = thumbnail;
    this.overlay = overlay;
    this.label = label;
  }

  public final AppCompatImageView overlay;
  public final AppCompatImageView thumbnail;
  public final MaterialTextView label;

  public static ThumbnailItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
    // The layout is not attached to parent; the caller owns adding the returned root.
    final View inflate0 = inflater.inflate(2131558637, parent, false);
    int id = 2131362636;
    final AppCompatImageView appCompatImageView0 = (AppCompatImageView) ViewFinder.findChildView(2131362636, inflate0);
    if (appCompatImageView0 != null) {
      id = 2131362649;
      final AppCompatImageView appCompatImageView1 = (AppCompatImageView) ViewFinder.findChildView(2131362649, inflate0);
      if (appCompatImageView1 != null) {
        id = 2131363339;
        final MaterialTextView label = (MaterialTextView) ViewFinder.findChildView(2131363339, inflate0);
        if (label != null) {
          // The root is cast only after all three children are found, so a wrong root type throws
          // ClassCastException instead of the missing-view error.
          return new ThumbnailItemBinding((ConstraintLayout) inflate0, appCompatImageView0, appCompatImageView1, label);
        }
      }
    }
    final String resourceName = inflate0.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
