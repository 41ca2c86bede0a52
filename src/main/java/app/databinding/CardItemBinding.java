/*
 * Inflates a card layout whose top view is a MaterialCardView and binds its icon, badge, content
 * container and label. inflate looks up the four children by id in a fixed order. It builds the
 * binding only when every lookup returns non-null; otherwise it throws a NullPointerException
 * naming the first view not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import util.ViewFinder;

public final class CardItemBinding
    implements ViewBinding {

  public final MaterialCardView card;

  @Override
  public View getRoot() {
    return card;
  }

  public CardItemBinding(final MaterialCardView card, final AppCompatImageView icon, final AppCompatImageView badge, final ConstraintLayout content, final MaterialTextView label) {
    this.card = card;
    this.icon1 = icon;
    this.badge = badge;
    this.content = content;
    this.label = label;
  }

  public final ConstraintLayout content;
  public final MaterialTextView label;
  public final AppCompatImageView icon1;
  public final AppCompatImageView badge;

  public static CardItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
    // attachToRoot is false, so the parent only supplies layout parameters and the caller must add
    // the returned card itself.
    final View inflate0 = inflater.inflate(2131558625, parent, false);
    // id is set before each lookup, so on failure it names the view just searched for; if the
    // badge is missing, id is still 2131362663 when control falls through.
    int id = 2131362649;
    final AppCompatImageView icon = (AppCompatImageView) ViewFinder.findChildView(2131362649, inflate0);
    if (icon != null) {
      id = 2131362663;
      final AppCompatImageView badge = (AppCompatImageView) ViewFinder.findChildView(2131362663, inflate0);
      if (badge != null) {
        id = 2131362920;
        final ConstraintLayout content = (ConstraintLayout) ViewFinder.findChildView(2131362920, inflate0);
        if (content != null) {
          id = 2131363359;
          final MaterialTextView label = (MaterialTextView) ViewFinder.findChildView(2131363359, inflate0);
          if (label != null) {
            // The inflated root is cast to MaterialCardView, so a different top-level view class
            // throws ClassCastException rather than the missing-view error.
            return new CardItemBinding((MaterialCardView) inflate0, icon, badge, content, label);
          }
        }
      }
    }
    final String resourceName = inflate0.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
