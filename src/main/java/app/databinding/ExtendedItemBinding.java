/*
 * Binds the extended_item layout under a FrameLayout root, with the same fields as the expanded
 * row. inflate requires overlay, image1 to image3, text1 to text3 and v_divider, and passes them
 * to the nine-argument constructor, which leaves imageFrame null. The seven-argument constructor
 * instead receives imageFrame, imgSelection and text3 from its caller and finds image1, image2,
 * text1, text2 and the divider by ID, so those fields may be null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import android.widget.FrameLayout;

import com.google.android.material.textview.MaterialTextView;

import app.R;
import androidx.viewbinding.ViewBinding;
import util.ViewFinder;

public final class ExtendedItemBinding implements ViewBinding {

    public final FrameLayout root;
    /**
     * Null unless the seven-argument constructor built the binding.
     */
    public final FrameLayout imageFrame;
    public final View overlay;
    public final AppCompatImageView image1;
    public final AppCompatImageView imgMore;
    /**
     * From inflate this is image3; from the seven-argument constructor it is the imgSelection
     * argument.
     */
    public final AppCompatImageView imgSelection;
    public final MaterialTextView text1;
    public final MaterialTextView text2;
    public final MaterialTextView text3;
    public final View divider;

    /**
     * Parameters follow the lookup order of inflate: root, overlay, image1, image2, image3, text1,
     * text2, text3, divider. imageFrame gets null because every final field needs a value in each
     * constructor.
     */
    public ExtendedItemBinding(FrameLayout constraintLayout, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, View view2) {
        this.root = constraintLayout;
        this.overlay = view;
        this.image1 = appCompatImageView;
        this.imgMore = appCompatImageView2;
        this.imgSelection = appCompatImageView3;
        this.text1 = materialTextView;
        this.text2 = materialTextView2;
        this.text3 = materialTextView3;
        this.divider = view2;
        this.imageFrame = null;
    }

    /** The form CategoryListAdapter binds extended_item in (image_frame, the selection icon, image3, image4, overlay and text3); the thumbnail, more icon, other texts and divider are looked up from the root. */
    public ExtendedItemBinding(FrameLayout rootView, FrameLayout imageFrame, AppCompatImageView imgSelection, AppCompatImageView image3, AppCompatImageView image4, View overlay, MaterialTextView text3) {
        this.root = rootView;
        this.imageFrame = imageFrame;
        this.overlay = overlay;
        // findViewById gives null for an absent ID instead of throwing, so these looked-up fields
        // lack the non-null guarantee that inflate provides.
        this.image1 = rootView.findViewById(R.id.image1);
        this.imgMore = rootView.findViewById(R.id.image2);
        this.imgSelection = imgSelection;
        this.text1 = rootView.findViewById(R.id.text1);
        this.text2 = rootView.findViewById(R.id.text2);
        // text3 comes from the caller rather than from a lookup, unlike text1 and text2.
        this.text3 = text3;
        this.divider = rootView.findViewById(R.id.v_divider);
    }

    /**
     * Inflates extended_item without attaching to viewGroup and requires overlay, three images,
     * three texts and the divider. The root is cast to FrameLayout, so another root type
     * throws ClassCastException.
     */
    public static ExtendedItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.extended_item, viewGroup, false);
        // i always holds the ID being looked up. If image2 is absent, the chain falls through with
        // i == R.id.image2 and the message names it.
        int i = R.id.overlay;
        View r = ViewFinder.findChildView(R.id.overlay, inflate);
        if (r != null) {
            i = R.id.image1;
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
                                    View r2 = ViewFinder.findChildView(R.id.v_divider, inflate);
                                    if (r2 != null) {
                                        // All eight children are non-null here, so in a binding
                                        // from inflate only imageFrame is null.
                                        return new ExtendedItemBinding((FrameLayout) inflate, r, appCompatImageView, appCompatImageView2, appCompatImageView3, materialTextView, materialTextView2, materialTextView3, r2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns i into a package:type/name string for the message. The exception
        // thrown is an unchecked NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
