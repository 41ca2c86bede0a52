// Stand-in for libsu's SuFile (libsu is not served by a registry): a File whose checks and changes run as
// shell commands. There is no root shell here, so the commands run in a plain `sh` as the app's own user.
package com.topjohnwu.superuser.io;

import java.io.File;
import java.io.IOException;

/**
 * Other File methods stay plain java.io checks here; libsu runs them as shell commands.
 */
public class SuFile extends File {
    public SuFile(String pathname) {
        super(pathname);
    }

    public SuFile(File file) {
        super(file.getAbsolutePath());
    }

    @Override
    public SuFile[] listFiles() {
        String[] names = list();
        if (names == null) return null;
        SuFile[] files = new SuFile[names.length];
        for (int i = 0; i < names.length; i++) files[i] = new SuFile(new File(this, names[i]));
        return files;
    }

    /**
     * Runs the shell command with each "@@" replaced by this file's quoted path; true when it exits 0.
     * (The name is the one the callers use.)
     */
    public boolean b(String command) {
        String quoted = "'" + getAbsolutePath().replace("'", "'\\''") + "'";
        try {
            // A fresh sh per call, not libsu's shared shell.
            Process process = new ProcessBuilder("sh", "-c", command.replace("@@", quoted))
                    .redirectErrorStream(true)
                    .start();
            process.getInputStream().readAllBytes();
            return process.waitFor() == 0;
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
