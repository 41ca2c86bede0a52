/*
 * Binds an already inflated card whose MaterialCardView root holds an image and two text views.
 * bind looks them up in a fixed order and builds the binding only when all three are present.
 * getRoot hands back the card.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.R;
import androidx.viewbinding.ViewBinding;
import util.ViewFinder;

public final class CardItemBinding2 implements ViewBinding {

    public final MaterialCardView card;
    public final AppCompatImageView image;
    public final MaterialTextView title;
    public final MaterialTextView subtitle;

    public CardItemBinding2(MaterialCardView materialCardView, AppCompatImageView appCompatImageView, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        card = materialCardView;
        image = appCompatImageView;
        title = materialTextView;
        subtitle = materialTextView2;
    }


    /**
     * The lookup order is image1, then title, then subtitle. id is updated before each lookup, so
     * if title is absent the thrown message names title. view must be a MaterialCardView or the
     * final cast fails.
     */
    public static CardItemBinding2 bind(View view) {
        int id = R.id.image1;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildView(R.id.image1, view);
        if (appCompatImageView != null) {
            id = R.id.title;
            MaterialTextView materialTextView = (MaterialTextView) ViewFinder.findChildView(R.id.title, view);
            if (materialTextView != null) {
                id = R.id.subtitle;
                MaterialTextView materialTextView2 = (MaterialTextView) ViewFinder.findChildView(R.id.subtitle, view);
                if (materialTextView2 != null) {
                    return new CardItemBinding2((MaterialCardView) view, appCompatImageView, materialTextView, materialTextView2);
                }
            }
        }
        // getResourceName turns the int id into its package:type/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    @Override
    public View getRoot() {
        return card;
    }
}
