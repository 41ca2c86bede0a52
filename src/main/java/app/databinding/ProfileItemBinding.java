/*
 * Inflates profile_item and binds two images and two texts under a ConstraintLayout root. inflate
 * looks up four IDs in a fixed order, each only after the previous one succeeded, and throws with
 * the resource name of the first one that is null. All fields of a returned binding are non-null.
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

public final class ProfileItemBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final AppCompatImageView image1;
    public final AppCompatImageView imgSelection;
    public final MaterialTextView text1;
    public final MaterialTextView text2;

    public ProfileItemBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        this.root = constraintLayout;
        this.image1 = appCompatImageView;
        this.imgSelection = appCompatImageView2;
        this.text1 = materialTextView;
        this.text2 = materialTextView2;
    }

    /**
     * Inflates with false, so viewGroup gives layout params but the row is not attached; the
     * caller adds it.
     */
    public static ProfileItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.profile_item, viewGroup, false);
        // i starts at image1 and is advanced before each lookup, so it always names the child
        // being checked.
        int i = R.id.image1;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildView(R.id.image1, inflate);
        if (appCompatImageView != null) {
            // Field names differ from layout IDs: image3 fills imgSelection, label fills text1 and text3
            // fills text2.
            i = R.id.image3;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findChildView(R.id.image3, inflate);
            if (appCompatImageView2 != null) {
                i = R.id.label;
                MaterialTextView materialTextView = (MaterialTextView) ViewFinder.findChildView(R.id.label, inflate);
                if (materialTextView != null) {
                    i = R.id.text3;
                    MaterialTextView materialTextView2 = (MaterialTextView) ViewFinder.findChildView(R.id.text3, inflate);
                    if (materialTextView2 != null) {
                        // The root cast requires the top view of profile_item to be a
                        // ConstraintLayout.
                        return new ProfileItemBinding((ConstraintLayout) inflate, appCompatImageView, appCompatImageView2, materialTextView, materialTextView2);
                    }
                }
            }
        }
        // Example: if label is absent, i was set to R.id.label just before that lookup returned
        // null, so the message ends with label.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
