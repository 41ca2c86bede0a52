package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

import binding.ViewBinding;

/**
 * Root and slider are stored as passed. This class performs no lookup or null check.
 */
public final class SliderBinding
    implements ViewBinding {

  public SliderBinding(final ConstraintLayout root, final Slider slider) {
    this.root = root;
    this.slider = slider;
  }

  public final ConstraintLayout root;
  public final Slider slider;

  @Override
  public View getRoot() {
    return root;
  }
}
