// Stand-in for the office-document engine's spreadsheet control (the engine is not rebuilt here: a spreadsheet
// opens by its name only, so there is no sheet view for an action to act on).
package com.evtavo.office.ss.control;

import com.evtavo.office.system.AbstractControl;

public abstract class SSControl extends AbstractControl {
    /** The action posted to the sheet view; with no sheet view it changes nothing. */
    public static void applyAction(SSControl control, Object action) {
    }
}
