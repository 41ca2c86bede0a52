/*
 * Inflates or binds a layout that holds one Slider under a ConstraintLayout root. Both inflate
 * overloads lead into bind. bind finds the slider with ViewBindings.findChildViewById using the
 * R.id.slider resource id, and throws a NullPointerException naming that id when the slider is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

import androidx.viewbinding.ViewBinding;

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

  @NonNull
  public static SliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the inflated root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that inflate returns the layout's own root rather
    // than the parent; attaching is done separately below.
    View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.sheet_video_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets the null check break out to the shared failure code with id still set
    // to the slider's id.
    missingId: {
      id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout.
      return new SliderBinding((ConstraintLayout) rootView, slider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
