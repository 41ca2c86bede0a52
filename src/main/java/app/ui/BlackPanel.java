/*
 * Vertical LinearLayout with an opaque black background, set up in code at construction.
 */
package app.ui;

import android.content.Context;
import android.widget.LinearLayout;

public class BlackPanel extends LinearLayout
{
    public BlackPanel(final Context context)
    {
        super(context);

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(0xff000000);
    }
}
