/*
 * Calls the slider's x method whenever the view tree reports a scroll change, so that update
 * follows scrolling anywhere in the tree.
 */
package app.slider;

import android.view.ViewTreeObserver;

import com.google.android.material.slider.BaseSlider;

public final class SliderScrollListener
        implements ViewTreeObserver.OnScrollChangedListener {
    public final BaseSlider slider;

    public SliderScrollListener(BaseSlider slider) {
        this.slider = slider;
    }

    @Override
    public final void onScrollChanged() {
        BaseSlider baseSlider = this.slider; int i = BaseSlider.Z1;
        baseSlider.x();
    }
}
