/*
 * Control bound to one Activity that forwards every action to it as a FileListActivity and creates
 * its SysKit lazily.
 */
package app.ui;

import android.app.Activity;

import com.evtavo.office.officereader.FileListActivity;
import com.evtavo.office.system.AbstractControl;
import com.evtavo.office.system.SysKit;

public class ActivityControl extends AbstractControl
{
    public Activity activity;
    public SysKit sysKit;

    public ActivityControl(Activity activity)
    {
        this.activity = activity;
    }

    public final void actionEvent(int actionID, Object obj)
    {
        // The cast throws ClassCastException if the activity is of any other type.
        FileListActivity viewerActivity = (FileListActivity) activity;
        viewerActivity.a(actionID, obj);
    }

    public final Activity getActivity()
    {
        return activity;
    }

    public final SysKit getSysKit()
    {
        // The SysKit is created on the first request and then reused; after dispose, the next call
        // builds a new one.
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
}
