/*
 * Control for an Activity whose only handled action, 5, starts the platform search. Its view is
 * taken from the activity cast to SysActivity, and its SysKit is created lazily.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.evtavo.office.officereader.SysActivity;
import com.evtavo.office.system.AbstractControl;
import com.evtavo.office.system.SysKit;

public class SearchControl extends AbstractControl
{
    public Activity activity;
    public SysKit sysKit;

    public SearchControl(Activity activity)
    {
        this.activity = activity;

    }

    public final void actionEvent(int actionID, Object obj)
    {
        switch (actionID)
        {
            // start searching
            case 5:
                activity.onSearchRequested();
                break;
            default:
                // All other action IDs are ignored.
                break;
        }
    }

    public final Activity getActivity()
    {
        return activity;
    }

    public final SysKit getSysKit()
    {
        if (sysKit == null)
        {
            sysKit = new SysKit(this);
        }
        return sysKit;
    }

    public final void dispose()
    {
        activity = null;

        sysKit = null;
    }

    public final View getView()
    {
        // The activity must be a SysActivity, otherwise the cast throws. Because dispose nulls the
        // activity, this must not be called after dispose.
        SysActivity viewerActivity = (SysActivity) activity;
        return viewerActivity.a();
    }
}
