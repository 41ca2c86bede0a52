// Stand-in for Simple-Commons' LineColorPicker: a row of colour swatches, one child per colour. Its layout
// step is the app's actions.ActionRunner case 15, which reads and sets these fields by the names below.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class LineColorPicker extends LinearLayout {
    /** The width first laid out (0 until then). */
    public int a;
    /** Index of the picked colour's swatch. */
    public int b;
    /** Whether the swatches have been built. */
    public boolean c;
    /** The colours, one swatch each, in order. */
    public ArrayList<Integer> d = new ArrayList<>();

    public LineColorPicker(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library's picker, adds no layout or touch listener; nothing fills the fields.
     */
    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
