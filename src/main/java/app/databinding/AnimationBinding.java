/*
 * Wraps a ConstraintLayout root together with an int tag that records which constructor or factory
 * built it. The constructors that take child views keep only the root and fix the tag at 1, 2 or
 * 3. bind checks two children and gives tag 4.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.R;
import androidx.viewbinding.ViewBinding;
import util.ViewFinder;

public final class AnimationBinding implements ViewBinding {

    public final ConstraintLayout root;
    // Identifies which layout this binding was created for
    public final int layoutVariant;

    public AnimationBinding(ConstraintLayout root, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.root = root;
    }

    public AnimationBinding(ConstraintLayout root, MaterialButton button) {this.root = root; layoutVariant = 2;}

    public AnimationBinding(ConstraintLayout root, MaterialButton button, AppCompatImageView image, MaterialTextView textView) {this.root = root; layoutVariant = 1;}

    public AnimationBinding(ConstraintLayout root, AppCompatImageView image, MaterialButton button, MediaView mediaView, NativeAdView nativeAdView, MaterialTextView headline, MaterialTextView body) {this.root = root; layoutVariant = 3;}

    /**
     * Requires animation_view first and then empty_tx under view. id follows the lookup in
     * progress, so a missing empty_tx makes the message name empty_tx rather than animation_view.
     * The views found are only checked, not kept.
     */
    public static AnimationBinding bind(View view) {
        int id = R.id.animation_view;
        if ((LottieAnimationView) ViewFinder.findChildView(R.id.animation_view, view) != null) {
            id = R.id.empty_tx;
            if ((MaterialTextView) ViewFinder.findChildView(R.id.empty_tx, view) != null) {
                return new AnimationBinding((ConstraintLayout) view, 4);
            }
        }
        // Reached when either lookup returned null. getResourceName turns id into its
        // package:type/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
