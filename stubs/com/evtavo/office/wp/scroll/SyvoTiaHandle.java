// Stand-in for the office-document engine's SyvoTiaHandle, the fast-scroll handle of a Word document: it
// keeps the layout it is set up in; no handle is drawn (the engine is not rebuilt here).
package com.evtavo.office.wp.scroll;

import android.content.Context;
import android.widget.RelativeLayout;

public class SyvoTiaHandle {
    private final Context context;
    private ShowDialogInterface handler;
    private RelativeLayout layout;

    public SyvoTiaHandle(Context context) {
        this.context = context;
    }

    public void setHandler(ShowDialogInterface handler) {
        this.handler = handler;
    }

    public void setupLayout(RelativeLayout layout, Object listener) {
        this.layout = layout;
    }

    public void destroyLayout() {
        layout = null;
    }

    public interface ShowDialogInterface {
    }
}
