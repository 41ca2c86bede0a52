/*
 * Inflates photo_card, whose root is a MaterialCardView, and binds three images, a text container
 * and a text view. inflate checks six IDs in order and stops at the first null. It keeps five of
 * the views in the binding together with the card; the view under content only has to exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.R;
import androidx.viewbinding.ViewBinding;
import util.ViewFinder;

public final class PhotoCardBinding implements ViewBinding {

    public final MaterialCardView card;
    public final AppCompatImageView image1;
    public final AppCompatImageView imgSelection;
    public final AppCompatImageView imgThumbnail;
    /**
     * Holds the text_box view, not the view with ID content.
     */
    public final ConstraintLayout content;
    public final MaterialTextView text;

    public PhotoCardBinding(MaterialCardView materialCardView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, ConstraintLayout constraintLayout, MaterialTextView materialTextView) {
        this.card = materialCardView;
        this.image1 = appCompatImageView;
        this.imgSelection = appCompatImageView2;
        this.imgThumbnail = appCompatImageView3;
        this.content = constraintLayout;
        this.text = materialTextView;
    }

    /**
     * Inflates detached from viewGroup, which only lends layout params.
     */
    public static PhotoCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.photo_card, viewGroup, false);
        int i = R.id.content;
        // content must exist, but the view found here is not kept. If it is absent, i stays
        // R.id.content.
        if (((ConstraintLayout) ViewFinder.findChildView(R.id.content, inflate)) != null) {
            i = R.id.image1;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildView(R.id.image1, inflate);
            if (appCompatImageView != null) {
                // Layout IDs map to fields by position: image1, image3, image4 fill image1,
                // imgSelection, imgThumbnail, and text_box and text3 fill content and text.
                i = R.id.image3;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findChildView(R.id.image3, inflate);
                if (appCompatImageView2 != null) {
                    i = R.id.image4;
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewFinder.findChildView(R.id.image4, inflate);
                    if (appCompatImageView3 != null) {
                        // An absent text_box ends the chain with i == R.id.text_box, so the
                        // message names text_box.
                        i = R.id.text_box;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildView(R.id.text_box, inflate);
                        if (constraintLayout != null) {
                            i = R.id.text3;
                            MaterialTextView materialTextView = (MaterialTextView) ViewFinder.findChildView(R.id.text3, inflate);
                            if (materialTextView != null) {
                                // The root cast needs the top view of photo_card to be a
                                // MaterialCardView.
                                return new PhotoCardBinding((MaterialCardView) inflate, appCompatImageView, appCompatImageView2, appCompatImageView3, constraintLayout, materialTextView);
                            }
                        }
                    }
                }
            }
        }
        // Every null lookup ends here; i names the first absent ID in the order content, image1,
        // image3, image4, text_box, text3.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.card;
    }
}
