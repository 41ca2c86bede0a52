/*
 * Inflates a list row layout with a ConstraintLayout root and binds its icon and label. inflate
 * looks up the icon first and then the label, and throws a NullPointerException naming whichever
 * one is missing.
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

public final class ListItemBinding
    implements ViewBinding {

  public final ConstraintLayout root;
  public final AppCompatImageView icon;

  @Override
  public View getRoot() {
    return root;
  }

  public ListItemBinding(final ConstraintLayout root, final AppCompatImageView icon, final MaterialTextView label) {
    this.root = root;
    this.icon = icon;
    this.label = label;
  }

  public final MaterialTextView label;

  public static ListItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
    // The row is not attached to parent; the caller adds the returned root.
    final View inflate0 = inflater.inflate(2131558635, parent, false);
    int id = 2131362663;
    final AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildView(2131362663, inflate0);
    if (appCompatImageView != null) {
      // The root cast happens after the icon is found but before the label lookup, so a wrong root
      // type shows up only when the icon exists.
      final ConstraintLayout constraintLayout0 = (ConstraintLayout) inflate0;
      final MaterialTextView label = (MaterialTextView) ViewFinder.findChildView(2131363325, inflate0);
      if (label != null) {
        return new ListItemBinding(constraintLayout0, appCompatImageView, label);
      }
      // id switches to the label's id only on this failure path, after the lookup; a missing label
      // reports 2131363325, while a missing icon keeps 2131362663.
      id = 2131363325;
    }
    final String resourceName = inflate0.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
