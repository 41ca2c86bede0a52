// Stand-in for the office-document engine's Word control: the document's text as one scrolling page
// (no Word layout is rebuilt here).
package com.evtavo.office.wp.control;

import android.app.Activity;
import android.view.View;
import android.widget.ScrollView;

import com.evtavo.office.system.AbstractControl;
import com.evtavo.office.system.IControl;
import com.evtavo.office.system.SysKit;

public class WPControl extends AbstractControl {
    /** Action code of "go to page" (the page index, from 0, is the argument). */
    public static final int GO_TO_PAGE = 805306370;

    private final IControl mainControl;
    private final ScrollView view;
    private final WPView wpView = new WPView();

    public WPControl(IControl mainControl, ScrollView view) {
        this.mainControl = mainControl;
        this.view = view;
    }

    public WPView getWpView() {
        return wpView;
    }

    @Override
    public void actionEvent(int actionID, Object obj) {
        if (actionID == GO_TO_PAGE && obj instanceof Integer && (Integer) obj < wpView.getPageCount()) {
            view.scrollTo(0, 0);
        }
    }

    @Override
    public Activity getActivity() {
        return mainControl.getActivity();
    }

    @Override
    public SysKit getSysKit() {
        return mainControl.getSysKit();
    }

    @Override
    public View getView() {
        return view;
    }

    /** The laid-out document: all its text on one page. */
    public static class WPView {
        public int getPageCount() {
            return 1;
        }
    }
}
