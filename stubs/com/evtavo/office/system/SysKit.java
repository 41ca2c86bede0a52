// Stand-in for the office-document engine's SysKit: a control's error log.
package com.evtavo.office.system;

public class SysKit {
    private final IControl control;
    private ErrorKit errorKit;

    public SysKit(IControl control) {
        this.control = control;
    }

    public ErrorKit getErrorKit() {
        if (errorKit == null) errorKit = new ErrorKit();
        return errorKit;
    }
}
