/*
 * Mutable holder for one frame's interpolation inputs, filled in place by
 * ValueCallback.getValueInternal before each getValue call.
 */
package app.animation2;

public class FrameValues {
    public Object endValue;
    public float endFrame;
    public float endProgress;
    public float progress;
    public Object startValue;
    public float startFrame;
    public float startProgress;
}
