/*
 * Binds an inflated dialog layout to a ConstraintLayout root, two buttons and a text input field.
 * bind checks four children in order. The last is a title text view that must exist but is
 * dropped. The method throws a NullPointerException with the resource name of the first child not
 * found.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import util.ViewFinder;

public final class InputDialogBinding
    implements ViewBinding {

  public final ConstraintLayout root;

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * The first button argument becomes positiveButton and the second becomes negativeButton; bind
   * passes the view found under 2131362027 first.
   */
  public InputDialogBinding(final ConstraintLayout root, final MaterialButton button1, final MaterialButton button2, final TextInputEditText textInputEditText) {
    this.root = root;
    this.positiveButton = button1;
    this.negativeButton = button2;
    this.input = textInputEditText;
  }

  public final MaterialButton positiveButton;
  public final MaterialButton negativeButton;
  public final TextInputEditText input;

  public static InputDialogBinding bind(final View view) {
    int id = 2131362027;
    final MaterialButton materialButton0 = (MaterialButton) ViewFinder.findChildView(2131362027, view);
    if (materialButton0 != null) {
      id = 2131362079;
      final MaterialButton materialButton1 = (MaterialButton) ViewFinder.findChildView(2131362079, view);
      if (materialButton1 != null) {
        id = 2131362396;
        final TextInputEditText textInputEditText = (TextInputEditText) ViewFinder.findChildView(2131362396, view);
        if (textInputEditText != null) {
          // Set before the title check so that a missing title is reported under its own id and
          // not the input field's.
          id = 2131363347;
          // The title view must be present but is not kept in the binding
          if ((MaterialTextView) ViewFinder.findChildView(2131363347, view) != null) {
            return new InputDialogBinding((ConstraintLayout) view, materialButton0, materialButton1, textInputEditText);
          }
        }
      }
    }
    final String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
