package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.SimpleRatingBar;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Covers three ad layouts with one type. Only the root is stored, and the variant tells the
 * layouts apart.
 */
public final class MediaAdBinding
    implements ViewBinding {

  // Selects which of the shared layouts this binding wraps
  public final int variant;
  public final ConstraintLayout constraintLayout;

  /**
   * The variant is whatever the caller passes. The other two constructors fix it at 1 and 2.
   */
  public MediaAdBinding(final ConstraintLayout root, final int variant) {
    this.variant = variant;
    this.constraintLayout = root;
  }

  @Override
  public View getRoot() {
    // Every branch returns the same root, so the variant never changes what getRoot yields.
    switch (variant) {
      case 0:
        return constraintLayout;
      case 1:
        return constraintLayout;
      case 2:
        return constraintLayout;
      default:
        return constraintLayout;
    }
  }

  // Only the root is kept; the child views are accepted but not stored
  public MediaAdBinding(final ConstraintLayout root, final MaterialButton button0, final MaterialButton button1, final MediaAdBinding nested, final SimpleRatingBar starRating, final MaterialTextView textView) {
    this.variant = 1;
    this.constraintLayout = root;
  }

  // Only the root is kept; the child views are accepted but not stored
  public MediaAdBinding(final ConstraintLayout root, final AppCompatImageView icon, final MaterialButton actionButton, final MediaView mediaView, final NativeAdView nativeAdView, final MaterialTextView headline, final MaterialTextView body) {
    this.variant = 2;
    this.constraintLayout = root;
  }
}
