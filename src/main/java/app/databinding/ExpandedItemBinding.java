/*
 * Binds the expanded_item layout, whose FrameLayout root carries an overlay, three images, three
 * texts and a divider. Two paths fill the same fields. inflate checks each child and uses the
 * nine-argument constructor, which leaves imageFrame null. The six-argument constructor takes
 * imageFrame and the images directly and finds the texts and divider with findViewById. Code that
 * reads imageFrame or the texts must therefore know which path built the binding.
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

public final class ExpandedItemBinding implements ViewBinding {

    public final FrameLayout root;
    /**
     * Null when built by inflate or the nine-argument constructor; only the six-argument
     * constructor sets it.
     */
    public final FrameLayout imageFrame;
    public final View overlay;
    public final AppCompatImageView image1;
    /**
     * Holds the view with ID image2 in both paths.
     */
    public final AppCompatImageView imgMore;
    /**
     * From inflate this holds image3; from the six-argument constructor it holds the imgSelection
     * argument.
     */
    public final AppCompatImageView imgSelection;
    public final MaterialTextView text1;
    public final MaterialTextView text2;
    public final MaterialTextView text3;
    public final View divider;

    /**
     * Arguments arrive in the order inflate finds them: root, overlay, image1, image2, image3,
     * text1, text2, text3, divider. imageFrame is set to null because no argument supplies it and
     * a final field must be assigned in every constructor.
     */
    public ExpandedItemBinding(FrameLayout constraintLayout, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, View view2) {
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

    /** The form CategoryListAdapter binds expanded_item in: image_frame, two images, the selection icon and overlay; the texts and divider are looked up from the root. */
    public ExpandedItemBinding(FrameLayout rootView, FrameLayout imageFrame, AppCompatImageView image1, AppCompatImageView image2, AppCompatImageView imgSelection, View overlay) {
        this.root = rootView;
        this.imageFrame = imageFrame;
        this.overlay = overlay;
        this.image1 = image1;
        this.imgMore = image2;
        this.imgSelection = imgSelection;
        // findViewById returns null when an ID is absent, so unlike inflate this path lets text1,
        // text2, text3 and divider be null without an error.
        this.text1 = rootView.findViewById(R.id.text1);
        this.text2 = rootView.findViewById(R.id.text2);
        this.text3 = rootView.findViewById(R.id.text3);
        this.divider = rootView.findViewById(R.id.v_divider);
    }

    /**
     * Inflates expanded_item without attaching it and collects eight required children, starting
     * with overlay. The first missing one ends the chain with NullPointerException; the root must
     * be a FrameLayout.
     */
    public static ExpandedItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.expanded_item, viewGroup, false);
        // i is reassigned before every lookup so that, on fall-through, it names the child that
        // was null. For example, a layout without text3 ends with i == R.id.text3.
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
                                        // This path never looks up image_frame, so imageFrame
                                        // stays null.
                                        return new ExpandedItemBinding((FrameLayout) inflate, r, appCompatImageView, appCompatImageView2, appCompatImageView3, materialTextView, materialTextView2, materialTextView3, r2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
