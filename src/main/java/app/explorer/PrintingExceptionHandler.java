package app.explorer;

import Ye.x_2;
import Ye.y_2;

public final class PrintingExceptionHandler extends Ce.a_2 implements y_2 {
    public PrintingExceptionHandler(x_2 key) {
        super(key);
    }
    @Override
    public final void D(Throwable th) {
        // Prints to standard error and does nothing else with the throwable.
        th.printStackTrace();
    }
}
