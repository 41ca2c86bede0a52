/*
 * Exposes each thumb of a Material BaseSlider as a virtual accessibility view whose id is the
 * thumb's index in getValues(). Hit-testing, id listing, node population and actions all index
 * that list the same way. Actions scroll a thumb forward or backward by a computed step, or set it
 * to an exact value. Each successful change redraws the slider and notifies that virtual view.
 */
package app.slider;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;

import androidx.core.math.MathUtils;

import com.google.android.material.slider.BaseSlider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import accessibility.NodeInfo;
import touchhelper.VirtualViewHelper;

public final class SliderAccessibilityHelper extends VirtualViewHelper {

    public final BaseSlider slider;

    public SliderAccessibilityHelper(BaseSlider slider) {
        super(slider);
        this.slider = slider;
    }

    /**
     * Scratch rectangle handed to v before each read and shared by hit-testing and node
     * population, rather than allocated on each call.
     */
    public final Rect bounds = new Rect();

    @Override
    public final int findVirtualViewAt(float x, float y) {
        // Returns the first thumb index whose bounds contain the point, with coordinates truncated
        // to int, or -1 when no thumb does.
        for (int i = 0; i < slider.getValues().size(); ++i) {
            slider.v(i, bounds);
            if (bounds.contains((int) x, (int) y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final void collectVirtualViewIds(ArrayList arrayList) {
        for (int i = 0; i < slider.getValues().size(); ++i) {
            arrayList.add(i);
        }
    }

    @Override
    public final boolean performVirtualViewAction(int virtualViewId, int action, Bundle arguments) {
        BaseSlider baseSlider = slider;
        if (baseSlider.isEnabled()) {
            // 4096 and 8192 are the scroll forward and scroll backward actions
            if (action != 4096 && action != 8192) {
                if (action == android.R.id.accessibilityActionSetProgress && arguments != null
                        && arguments.containsKey("android.view.accessibility.action.ARGUMENT_PROGRESS_VALUE")) {
                    float value = arguments.getFloat("android.view.accessibility.action.ARGUMENT_PROGRESS_VALUE");
                    int i = BaseSlider.Z1;
                    // A change counts only when t returns true; then w runs, the slider redraws
                    // and the virtual view is notified, otherwise the method falls through to
                    // false.
                    if (baseSlider.t(value, virtualViewId)) {
                        baseSlider.w();
                        baseSlider.postInvalidate();
                        notifyVirtualViewChanged(virtualViewId);
                        return true;
                    }
                }
            } else {
                int i = BaseSlider.Z1;
                float step = baseSlider.D1;
                if (step == 0.0f) {
                    step = 1.0f;
                }
                // Worked example: a range of 0 to 100 with step 0 becomes step 1 and 100 steps,
                // which exceeds 20, so one scroll moves 1 × round(100 / 20) = 5. A range of 0 to
                // 10 with step 1 has 10 steps and moves by a single step.
                float stepCount = (baseSlider.z1 - baseSlider.y1) / step;
                float maxSteps = 20;
                if (stepCount <= maxSteps) {
                    stepCount = step;
                } else {
                    stepCount = step * (float) Math.round(stepCount / maxSteps);
                }
                // Backward scrolling negates the amount, and the amount is flipped again when k()
                // is true. The new value is clamped to the slider's range before t is tried.
                float delta = action == 8192 ? -stepCount : stepCount;
                if (baseSlider.k()) {
                    delta = -delta;
                }
                if (baseSlider.t(MathUtils.clamp((Float) baseSlider.getValues().get(virtualViewId) + delta, baseSlider.getValueFrom(), baseSlider.getValueTo()), virtualViewId)) {
                    baseSlider.w();
                    baseSlider.postInvalidate();
                    notifyVirtualViewChanged(virtualViewId);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void populateVirtualViewNode(int virtualViewId, NodeInfo nodeInfo) {
        AccessibilityNodeInfo info = nodeInfo.info;
        nodeInfo.addActionItem(NodeInfo.Action.SET_PROGRESS);
        BaseSlider baseSlider = slider;
        List<Float> values = baseSlider.getValues();
        Float value = values.get(virtualViewId);
        float floatValue = value;
        float valueFrom = baseSlider.getValueFrom();
        float valueTo = baseSlider.getValueTo();
        // Scroll actions are offered only when the slider is enabled and only in a direction with
        // room left: backward above the minimum, forward below the maximum.
        if (baseSlider.isEnabled()) {
            if (floatValue > valueFrom) {
                nodeInfo.addActionId(8192);
            }
            if (floatValue < valueTo) {
                nodeInfo.addActionId(4096);
            }
        }
        info.setRangeInfo(AccessibilityNodeInfo.RangeInfo.obtain(1, valueFrom, valueTo, floatValue));
        nodeInfo.setClassName(SeekBar.class.getName());
        StringBuilder builder = new StringBuilder();
        if (baseSlider.getContentDescription() != null) {
            builder.append(baseSlider.getContentDescription());
            builder.append(",");
        }
        // Whole values print without decimals and others with two, so 3.0 reads "3" and 3.456
        // reads "3.46".
        String formattedValue = String.format((int) floatValue == floatValue ? "%.0f" : "%.2f", value);
        String singleLabel = baseSlider.getContext().getString(2132018166);
        // With several thumbs, the last and the first get their own labels and middle thumbs get
        // an empty label; a single thumb uses the single-value label.
        String label = values.size() > 1
                ? (virtualViewId == baseSlider.getValues().size() - 1 ? baseSlider.getContext().getString(2132018164)
                : (virtualViewId == 0 ? baseSlider.getContext().getString(2132018165) : ""))
                : singleLabel;
        Locale locale = Locale.US;
        nodeInfo.setDescription(builder.append(label + ", " + formattedValue).toString());
        Rect rect = bounds;
        baseSlider.v(virtualViewId, rect);
        info.setBoundsInParent(rect);
    }
}
