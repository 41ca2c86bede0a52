/*
 * Static wrappers over platform RenderEffect calls: createBlur puts a blur over an input effect
 * and clamps edge pixels when sampling beyond the bounds.
 */
package app.textfont;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;

public abstract class RenderEffects {
    public static RenderEffect createBlur(float f, float f2, RenderEffect renderEffect) {
        return RenderEffect.createBlurEffect(f, f2, renderEffect, Shader.TileMode.CLAMP);
    }

    public static void setRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }
}
