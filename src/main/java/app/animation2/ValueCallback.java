/*
 * Supplies an animated value per frame: getValueInternal packs the frame bounds, end values and
 * progress into one FrameValues and passes it to getValue. Subclasses can override getValue; by
 * default it returns the value fixed at construction.
 */
package app.animation2;

public class ValueCallback {
    public final FrameValues frameValues = new FrameValues();
    public final Object value;

    public ValueCallback() {
        this.value = null;
    }

    public ValueCallback(Object staticValue) {
        this.value = staticValue;
    }

    public Object getValue(FrameValues frameInfo) {
        return this.value;
    }

    /**
     * Overwrites the single shared frameValues on each call, so a reference kept by getValue sees
     * the next frame's data.
     */
    public final Object getValueInternal(float startFrame, float endFrame, Object startValue, Object endValue, float startProgress, float endProgress, float progress) {
        FrameValues frameValues = this.frameValues;
        frameValues.startFrame = startFrame;
        frameValues.endFrame = endFrame;
        frameValues.startValue = startValue;
        frameValues.endValue = endValue;
        frameValues.startProgress = startProgress;
        frameValues.endProgress = endProgress;
        frameValues.progress = progress;
        return getValue(frameValues);
    }
}
