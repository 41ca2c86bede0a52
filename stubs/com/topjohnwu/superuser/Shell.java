// Stand-in for libsu's Shell (libsu is not served by a registry): one plain `sh` process shared by the app.
// There is no root here, so its status is NON_ROOT_SHELL; tasks get the shell's stdin, stdout and stderr.
package com.topjohnwu.superuser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Shell {
    public static final int UNKNOWN = -1;
    public static final int NON_ROOT_SHELL = 0;
    public static final int ROOT_SHELL = 1;

    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private static Shell shell;

    private final Process process;

    private Shell(Process process) {
        this.process = process;
    }

    public static synchronized Shell getShell() {
        if (shell == null || !shell.process.isAlive()) {
            try {
                // Always plain sh; libsu tries su first and falls back to sh.
                shell = new Shell(new ProcessBuilder("sh").start());
            } catch (IOException e) {
                throw new IllegalStateException("Unable to start a shell", e);
            }
        }
        return shell;
    }

    public int getStatus() {
        // Fixed here; libsu reports ROOT_SHELL for a shell started through su.
        return NON_ROOT_SHELL;
    }

    public synchronized void execTask(Task task) throws IOException {
        task.run(process.getOutputStream(), process.getInputStream(), process.getErrorStream());
    }

    public interface Task {
        void run(OutputStream stdin, InputStream stdout, InputStream stderr) throws IOException;
    }
}
