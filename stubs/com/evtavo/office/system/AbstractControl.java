// Stand-in for the office-document engine's AbstractControl: an IControl that by default does nothing.
package com.evtavo.office.system;

import android.app.Activity;
import android.view.View;

public abstract class AbstractControl implements IControl {
    @Override
    public void actionEvent(int actionID, Object obj) {}

    @Override
    public Activity getActivity() { return null; }

    @Override
    public View getView() { return null; }

    @Override
    public void dispose() {}
}
