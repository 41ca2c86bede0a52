/*
 * Inflates the detail_item row and binds its seven required children under a ConstraintLayout
 * root: three images, three texts and a divider. inflate walks the children in a fixed order and
 * stops at the first null, throwing with that child's resource name. Because the fields are final,
 * a binding always holds the views found at inflate time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.R;
import androidx.viewbinding.ViewBinding;
import util.ViewFinder;

public final class DetailItemBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final AppCompatImageView image1;
    /**
     * Holds the view with ID image2.
     */
    public final AppCompatImageView imgMore;
    /**
     * Holds the view with ID image3.
     */
    public final AppCompatImageView imgSelection;
    public final MaterialTextView text1;
    public final MaterialTextView text2;
    public final MaterialTextView text3;
    public final View divider;

    public DetailItemBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, View view) {
        this.root = constraintLayout;
        this.image1 = appCompatImageView;
        this.imgMore = appCompatImageView2;
        this.imgSelection = appCompatImageView3;
        this.text1 = materialTextView;
        this.text2 = materialTextView2;
        this.text3 = materialTextView3;
        this.divider = view;
    }

    /**
     * Inflates without attaching to viewGroup, which only lends layout params, so the caller adds
     * the row itself. The lookup order is image1, image2, image3, text1, text2, text3, v_divider,
     * and i always holds the ID of the lookup in progress. Example: if text2 is absent, i equals
     * R.id.text2 when the chain falls through, so the message names text2.
     */
    public static DetailItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.detail_item, viewGroup, false);
        int i = R.id.image1;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildView(R.id.image1, inflate);
        if (appCompatImageView != null) {
            i = R.id.image2;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findChildView(R.id.image2, inflate);
            if (appCompatImageView2 != null) {
                i = R.id.image3;
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewFinder.findChildView(R.id.image3, inflate);
                if (appCompatImageView3 != null) {
                    i = R.id.text1;
                    MaterialTextView materialTextView = (MaterialTextView) ViewFinder.findChildView(R.id.text1, inflate);
                    if (materialTextView != null) {
                        i = R.id.text2;
                        MaterialTextView materialTextView2 = (MaterialTextView) ViewFinder.findChildView(R.id.text2, inflate);
                        if (materialTextView2 != null) {
                            i = R.id.text3;
                            MaterialTextView materialTextView3 = (MaterialTextView) ViewFinder.findChildView(R.id.text3, inflate);
                            if (materialTextView3 != null) {
                                i = R.id.v_divider;
                                View r = ViewFinder.findChildView(R.id.v_divider, inflate);
                                if (r != null) {
                                    // The root cast requires the top view of detail_item to be a
                                    // ConstraintLayout.
                                    return new DetailItemBinding((ConstraintLayout) inflate, appCompatImageView, appCompatImageView2, appCompatImageView3, materialTextView, materialTextView2, materialTextView3, r);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; a chain that succeeds returns earlier.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
