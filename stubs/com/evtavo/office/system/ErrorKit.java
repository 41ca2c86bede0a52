// Stand-in for the office-document engine's ErrorKit: writes an error to the log.
package com.evtavo.office.system;

import android.util.Log;

public class ErrorKit {
    public void writerLog(Throwable error) {
        Log.e("OfficeEngine", "error", error);
    }
}
