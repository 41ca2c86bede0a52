package app.shape2;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import domain.InsertTrashUseCase;

public abstract class ShapePathFactory {
    
    /**
     * These are shared scratch objects that every createPath call overwrites. The returned Path
     * stays valid only until the next call, and concurrent callers would draw into the same path.
     */
    public static final RectF tempRect = new RectF();
    public static final Path tempPath = new Path();

    /**
     * Builds the outline for the given shape kind inside the bounds, reusing a shared path.
     * Returns null for unsupported kinds.
     */
    public static Path createPath(final InsertTrashUseCase config, final Rect bounds) {
        final Path path = tempPath;
        // Clears the previous shape first; for unsupported kinds the shared path is left empty
        // when null is returned.
        path.reset();

        final int kind = config.kind;
        switch (kind) {
            case 1:
            case 202:
            case 136:
                // plain rectangle
                path.addRect(bounds.left, bounds.top, bounds.right, bounds.bottom, Path.Direction.CW);
                break;
            case 2: { // all corners rounded
                // Sizes are fractions of the shorter side. With bounds 200x100, params[0] of 0.25
                // gives r = 25; without it, 0.18 gives 18.
                final float radius = Math.min(bounds.width(), bounds.height()) * 0.18f;
                final float r = (config.params != null && config.params.length >= 1 && config.params[0] != null)
                    ? Math.min(bounds.width(), bounds.height()) * config.params[0]
                    : radius;
                tempRect.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
                // Eight radii as x/y pairs for top-left, top-right, bottom-right and bottom-left,
                // so equal pairs give circular corners.
                path.addRoundRect(tempRect, new float[]{r, r, r, r, r, r, r, r}, Path.Direction.CW);
                break;
            }
            case 210: { // top-right corner rounded
                final float radius = Math.min(bounds.width(), bounds.height()) * 0.18f;
                final float r = (config.params != null && config.params.length >= 1 && config.params[0] != null)
                    ? Math.min(bounds.width(), bounds.height()) * config.params[0]
                    : radius;
                tempRect.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
                // Only the second pair, the top-right corner, is rounded.
                path.addRoundRect(tempRect, new float[]{0f, 0f, r, r, 0f, 0f, 0f, 0f}, Path.Direction.CW);
                break;
            }
            case 211: { // top corners rounded by r, bottom corners by s
                final float radius = Math.min(bounds.width(), bounds.height()) * 0.18f;
                // Kinds 211 to 216 read params only when params.length >= 2, so a one-element
                // array falls back to the defaults, unlike kinds 2, 210 and 213.
                final float r = (config.params != null && config.params.length >= 2) ? (config.params[0] != null ? Math.min(bounds.width(), bounds.height()) * config.params[0] : radius) : radius;
                // Bottom corners default to 0 and stay square unless params[1] is set.
                final float s = (config.params != null && config.params.length >= 2) ? (config.params[1] != null ? Math.min(bounds.width(), bounds.height()) * config.params[1] : 0f) : 0f;
                tempRect.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
                path.addRoundRect(tempRect, new float[]{r, r, r, r, s, s, s, s}, Path.Direction.CW);
                break;
            }
            case 212: { // diagonal corners rounded: top-left and bottom-right by r, the others by s
                final float radius = Math.min(bounds.width(), bounds.height()) * 0.18f;
                final float r = (config.params != null && config.params.length >= 2) ? (config.params[0] != null ? Math.min(bounds.width(), bounds.height()) * config.params[0] : radius) : radius;
                final float s = (config.params != null && config.params.length >= 2) ? (config.params[1] != null ? Math.min(bounds.width(), bounds.height()) * config.params[1] : 0f) : 0f;
                tempRect.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
                // Top-left and bottom-right get r; top-right and bottom-left get s.
                path.addRoundRect(tempRect, new float[]{r, r, s, s, r, r, s, s}, Path.Direction.CW);
                break;
            }
            case 213: { // top-right corner cut
                final float radius = Math.min(bounds.width(), bounds.height()) * 0.18f;
                final float cut = (config.params != null && config.params.length >= 1 && config.params[0] != null)
                    ? Math.min(bounds.width(), bounds.height()) * config.params[0]
                    : radius;
                // The line from (right - cut, top) to (right, top + cut) chamfers the corner at 45
                // degrees: a cut of 18 removes a triangle with 18-unit legs.
                path.moveTo(bounds.left, bounds.top);
                path.lineTo(bounds.right - cut, bounds.top);
                path.lineTo(bounds.right, bounds.top + cut);
                path.lineTo(bounds.right, bounds.bottom);
                path.lineTo(bounds.left, bounds.bottom);
                path.close();
                break;
            }
            case 214: { // top corners cut by cut, bottom corners by rr
                final float radius = Math.min(bounds.width(), bounds.height()) * 0.18f;
                final float cut = (config.params != null && config.params.length >= 2) ? (config.params[0] != null ? Math.min(bounds.width(), bounds.height()) * config.params[0] : radius) : radius;
                final float rr = (config.params != null && config.params.length >= 2) ? (config.params[1] != null ? Math.min(bounds.width(), bounds.height()) * config.params[1] : 0f) : 0f;
                // start at left + cut on the top edge
                path.moveTo(bounds.left + cut, bounds.top);
                // top edge to right minus cut
                path.lineTo(bounds.right - cut, bounds.top);
                // cut to right
                path.lineTo(bounds.right, bounds.top + cut);
                // right edge down to bottom - rr
                path.lineTo(bounds.right, bounds.bottom - rr);
                // bottom-right corner inward
                path.lineTo(bounds.right - rr, bounds.bottom);
                // Bottom edge. With rr at 0 the bottom points coincide and those corners stay
                // square.
                path.lineTo(bounds.left + rr, bounds.bottom);
                // bottom-left corner
                path.lineTo(bounds.left, bounds.bottom - rr);
                // left edge up to top + cut
                path.lineTo(bounds.left, bounds.top + cut);
                path.close();
                break;
            }
            case 215: { // top-left and bottom-right corners cut by tl, top-right and bottom-left by rr
                final float radius = Math.min(bounds.width(), bounds.height()) * 0.18f;
                // Defaults are swapped against kind 214: tl is 0 and rr is the 0.18 size, so
                // without params only top-right and bottom-left are cut.
                final float tl = (config.params != null && config.params.length >= 2) ? (config.params[0] != null ? Math.min(bounds.width(), bounds.height()) * config.params[0] : 0f) : 0f;
                final float rr = (config.params != null && config.params.length >= 2) ? (config.params[1] != null ? Math.min(bounds.width(), bounds.height()) * config.params[1] : radius) : radius;
                path.reset();
                // start at left + tl on the top edge
                path.moveTo(bounds.left + tl, bounds.top);
                // top edge to right minus rr
                path.lineTo(bounds.right - rr, bounds.top);
                // cut to right
                path.lineTo(bounds.right, bounds.top + rr);
                // right edge down to bottom - tl
                path.lineTo(bounds.right, bounds.bottom - tl);
                // bottom-right corner inward
                path.lineTo(bounds.right - tl, bounds.bottom);
                // Bottom edge between the tl chamfer at bottom-right and the rr chamfer at
                // bottom-left.
                path.lineTo(bounds.left + rr, bounds.bottom);
                // bottom-left corner
                path.lineTo(bounds.left, bounds.bottom - rr);
                // left edge up to top + tl
                path.lineTo(bounds.left, bounds.top + tl);
                path.close();
                break;
            }
            case 216: { // top-left corner rounded, top-right corner cut
                final float radius = Math.min(bounds.width(), bounds.height()) * 0.18f;
                final float tl = (config.params != null && config.params.length >= 2) ? (config.params[0] != null ? Math.min(bounds.width(), bounds.height()) * config.params[0] : radius) : radius;
                final float tr = (config.params != null && config.params.length >= 2) ? (config.params[1] != null ? Math.min(bounds.width(), bounds.height()) * config.params[1] : radius) : radius;
                // draw path: move to (left + tl, top), to top-right - tr, to right, to bottom-right, to bottom-left, to top-left+tl, close
                path.reset();
                // The outline starts past the top-left corner; the arc below fills that gap.
                path.moveTo(bounds.left + tl, bounds.top);
                path.lineTo(bounds.right - tr, bounds.top);
                path.lineTo(bounds.right, bounds.top + tr);
                path.lineTo(bounds.right, bounds.bottom);
                path.lineTo(bounds.left, bounds.bottom);
                path.lineTo(bounds.left, bounds.top + tl);
                // rounded top-left corner
                tempRect.set(bounds.left, bounds.top, bounds.left + tl * 2f, bounds.top + tl * 2f);
                // The oval is a 2*tl square at the top-left, so the arc runs from (left, top + tl)
                // at 180 degrees, sweeping 90 degrees, to (left + tl, top), where the outline
                // started.
                path.arcTo(tempRect, 180f, 90f);
                path.close();
                break;
            }
            default:
                return null;
        }
        return path;
    }
}
