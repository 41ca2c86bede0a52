// Stand-in for the PatternLockView library (not served by a registry): a 3 x 3 grid of dots on which the
// user draws a pattern with a finger; when the finger lifts, each listener gets the drawn dots in order.
// The app registers its own app.callback.ResultCallback as the listener type.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.callback.ResultCallback;

import java.util.ArrayList;

public class PatternLockView extends View {
    private static final int DOT_COUNT = 3;

    private final ArrayList<ResultCallback> listeners = new ArrayList<>();
    private final ArrayList<Dot> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[DOT_COUNT][DOT_COUNT];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float fingerX = -1f;
    private float fingerY = -1f;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * density);
        linePaint.setColor(Color.DKGRAY);
        dotPaint.setColor(Color.DKGRAY);
    }

    public int getDotCount() {
        // Always 3 here; the library's view reads its dot count from the dotCount attribute.
        return DOT_COUNT;
    }

    /**
     * Listeners are the app's ResultCallback and hear only the finished pattern. The library's
     * PatternLockViewListener is also told when drawing starts, while it progresses and when it is
     * cleared.
     */
    public void addPatternLockListener(ResultCallback listener) {
        listeners.add(listener);
    }

    public void clearPattern() {
        // No listener hears of the clearing here, unlike the library, which tells its listeners
        // the pattern was cleared.
        pattern.clear();
        for (boolean[] row : selected) java.util.Arrays.fill(row, false);
        fingerX = fingerY = -1f;
        invalidate();
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) DOT_COUNT;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) DOT_COUNT;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellHeight();
    }

    /** The dot whose hit circle (a third of a cell) holds the point, or null. */
    private Dot dotAt(float x, float y) {
        float radius = Math.min(cellWidth(), cellHeight()) / 3f;
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= radius * radius) return new Dot(row, column);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                // fall through: the first touch can already hit a dot
            case MotionEvent.ACTION_MOVE:
                fingerX = event.getX();
                fingerY = event.getY();
                Dot dot = dotAt(fingerX, fingerY);
                if (dot != null && !selected[dot.row][dot.column]) {
                    selected[dot.row][dot.column] = true;
                    pattern.add(dot);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                fingerX = fingerY = -1f;
                invalidate();
                if (!pattern.isEmpty()) {
                    for (ResultCallback listener : new ArrayList<>(listeners)) {
                        listener.onResult(new ArrayList<>(pattern));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(cellWidth(), cellHeight()) / 10f;
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                canvas.drawCircle(centerX(column), centerY(row), selected[row][column] ? radius * 1.5f : radius, dotPaint);
            }
        }
        for (int i = 1; i < pattern.size(); i++) {
            Dot from = pattern.get(i - 1);
            Dot to = pattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), linePaint);
        }
        if (!pattern.isEmpty() && fingerX >= 0) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), fingerX, fingerY, linePaint);
        }
    }

    /** One dot of the grid, by row and column (both from 0). */
    public static final class Dot {
        public final int row;
        public final int column;

        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Dot && ((Dot) o).row == row && ((Dot) o).column == column;
        }

        @Override
        public int hashCode() {
            return row * 31 + column;
        }

        @Override
        public String toString() {
            return "(Row = " + row + ", Col = " + column + ")";
        }
    }
}
