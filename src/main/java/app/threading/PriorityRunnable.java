/*
 * Wraps a task so that the thread running it first sets its own priority to 0 and then runs the
 * task.
 */
package app.threading;

public final class PriorityRunnable implements Runnable {
    public final Runnable task;

    public PriorityRunnable(Runnable task, int priority) {
        this.task = task;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(0);
        this.task.run();
    }
}
