/*
 * Serves three layouts, each of which holds two child views under a different root type. Each
 * factory records a variant number. bind gives 2, with a LinearLayoutCompat root and two
 * MaterialButtons; inflate gives 1, with a LinearLayout root and two text views; bindConstraint
 * gives 3, with a ConstraintLayout root and two plain views. getRoot switches on that number to
 * cast root back to the matching type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import util.ViewFinder;

public final class DialogButtonsBinding
    implements ViewBinding {

  // Selects which of the shared layouts this binding wraps
  public final int variant;
  /**
   * Typed as ViewGroup so that any of the three root types fits; getRoot restores the concrete
   * type.
   */
  public final ViewGroup root;

  public DialogButtonsBinding(final ViewGroup rootView, final View view0, final View view1, final int variant) {
    this.variant = variant;
    this.root = rootView;
    this.button1 = view0;
    this.button2 = view1;
  }

  /**
   * Typed as View because, depending on the factory, these hold buttons, text views or untyped
   * views.
   */
  public final View button1;
  public final View button2;

  @Override
  public View getRoot() {
    // Variant 3, set by bindConstraint, has no case of its own and reaches default, which casts to
    // ConstraintLayout just like case 0; a variant that disagrees with the actual root class
    // throws ClassCastException here.
    switch (variant) {
      case 0:
        return (ConstraintLayout) root;
      case 1:
        return (LinearLayout) root;
      case 2:
        return (LinearLayoutCompat) root;
      default:
        return (ConstraintLayout) root;
    }
  }

  /**
   * Works on an already inflated view: it checks the two buttons in order, throws naming the first
   * one that is absent, and casts the root to LinearLayoutCompat only after both are found.
   */
  public static DialogButtonsBinding bind(final View view) {
    int id = 2131362037;
    final MaterialButton button0 = (MaterialButton) ViewFinder.findChildView(2131362037, view);
    if (button0 != null) {
      id = 2131362089;
      final MaterialButton button1 = (MaterialButton) ViewFinder.findChildView(2131362089, view);
      if (button1 != null) {
        return new DialogButtonsBinding((LinearLayoutCompat) view, button0, button1, 2);
      }
    }
    final String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * The two children are kept as plain View with no cast, so any view class at those ids is
   * accepted.
   */
  public static DialogButtonsBinding bindConstraint(final View view) {
    int id = 2131363137;
    final View viewById0 = ViewFinder.findChildView(2131363137, view);
    if (viewById0 != null) {
      id = 2131363138;
      final View viewById1 = ViewFinder.findChildView(2131363138, view);
      if (viewById1 != null) {
        final ConstraintLayout constraintLayout = (ConstraintLayout) view;
        return new DialogButtonsBinding(constraintLayout, viewById0, viewById1, 3);
      }
    }
    final String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * The root is cast to LinearLayout right after inflating and before any lookup, so a wrong root
   * type fails before the children are checked; the layout is not attached to parent.
   */
  public static DialogButtonsBinding inflate(final LayoutInflater inflater, final ConstraintLayout parent) {
    final View inflate0 = inflater.inflate(2131558623, parent, false);
    final LinearLayout linearLayout = (LinearLayout) inflate0;
    int id = 2131363017;
    final MaterialTextView materialTextView1 = (MaterialTextView) ViewFinder.findChildView(2131363017, inflate0);
    if (materialTextView1 != null) {
      id = 2131363018;
      final MaterialTextView materialTextView2 = (MaterialTextView) ViewFinder.findChildView(2131363018, inflate0);
      if (materialTextView2 != null) {
        return new DialogButtonsBinding(linearLayout, materialTextView1, materialTextView2, 1);
      }
    }
    final String resourceName = inflate0.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
