// Stand-in for the office-document engine's IControl (the engine is not rebuilt here): a control that takes
// action codes and belongs to an activity.
package com.evtavo.office.system;

import android.app.Activity;
import android.view.View;

public interface IControl {
    void actionEvent(int actionID, Object obj);

    Activity getActivity();

    SysKit getSysKit();

    View getView();

    void dispose();
}
