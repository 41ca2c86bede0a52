/*
 * Creates threads from the platform's default factory, wrapping each task in a PriorityRunnable
 * and giving every thread the name given at construction. All threads from one factory share that
 * name, so they cannot be told apart by name.
 */
package app.threading;

import com.google.android.gms.common.internal.J_2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final ThreadFactory delegate;

    public NamedThreadFactory(String name) {
        this.delegate = Executors.defaultThreadFactory();
        J_2.i(name, "Name must not be null");
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        PriorityRunnable priorityRunnable = new PriorityRunnable(runnable, 0);
        Thread newThread = this.delegate.newThread(priorityRunnable);
        newThread.setName(this.name);
        return newThread;
    }
}
