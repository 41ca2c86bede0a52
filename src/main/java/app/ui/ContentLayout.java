/*
 * Vertical LinearLayout whose orientation is fixed when it is constructed.
 */
package app.ui;

import android.content.Context;
import android.widget.LinearLayout;

public class ContentLayout extends LinearLayout
{

    public ContentLayout(final Context context)
    {
        super(context);

        setOrientation(LinearLayout.VERTICAL);

    }
}
