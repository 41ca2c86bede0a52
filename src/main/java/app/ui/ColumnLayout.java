/*
 * LinearLayout that stacks its children vertically, configured entirely in its constructor.
 */
package app.ui;

import android.content.Context;
import android.widget.LinearLayout;

public class ColumnLayout extends LinearLayout
{

    public ColumnLayout(final Context context)
    {
        super(context);

        setOrientation(LinearLayout.VERTICAL);

    }
}
