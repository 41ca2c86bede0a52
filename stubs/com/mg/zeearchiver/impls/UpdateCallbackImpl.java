// Stand-in for zeearchiver's native archiver (its update callback, used while an archive is written;
// zeearchiver is not served by a registry). The stand-in Archive reports through it: the current
// item as a one-entry list and the progress as {"-P", percent}, both handed to the listener the app
// gives; the stop flag the app gives aborts the work.
package com.mg.zeearchiver.impls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

public class UpdateCallbackImpl {
    private final Function1<? super List<String>, ?> listener;
    private final AtomicBoolean stop;
    private long total;
    private long completed;

    public UpdateCallbackImpl(Function1<? super List<String>, ?> listener, AtomicBoolean stop) {
        this.listener = listener;
        this.stop = stop;
    }

    public long getTotal() {
        return total;
    }

    public long getCompleted() {
        return completed;
    }

    public boolean isStopped() {
        return stop != null && stop.get();
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setCompleted(long completed) {
        this.completed = completed;
        long percent = total > 0 ? completed * 100 / total : 0;
        publish(new ArrayList<>(Arrays.asList("-P", String.valueOf(percent))));
    }

    public void setCurrentItem(String name) {
        publish(new ArrayList<>(Collections.singletonList(name)));
    }

    private void publish(List<String> messages) {
        if (listener != null) {
            listener.invoke(messages);
        }
    }
}
