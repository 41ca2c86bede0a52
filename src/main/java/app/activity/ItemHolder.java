/*
 * Static helpers for a rename carried out as a copy: getDocumentFile makes an empty scratch file
 * in the source's folder, and renameDocument streams one file's bytes into another through a fixed
 * buffer.
 */
package app.activity;

import android.content.Context;

import file.model.FileDirItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The steps of a rename done by copying (FileRenameCallback): a scratch file beside the source for
 * a new name that differs only in letter case, and the copy of one file's content.
 */
public final class ItemHolder {
    private ItemHolder() {
    }

    /** A new empty file in the folder of source; null when source has no folder. */
    public static File getDocumentFile(Context context, File source) throws IOException {
        File folder = source.getParentFile();
        if (folder == null) {
            return null;
        }
        // createTempFile adds a unique part and the default .tmp suffix to the .rename prefix, so
        // each call gets a new file; it throws IOException when the folder can't be written.
        return File.createTempFile(".rename", null, folder);
    }

    /** Copies the content of source to destination; false when either can't be opened or written. */
    public static boolean renameDocument(Context context, FileDirItem source, FileDirItem destination) {
        // try-with-resources closes both streams even when the copy fails; opening the destination
        // truncates it, so a failure partway leaves it shorter than the source.
        try (InputStream in = new FileInputStream(source.getPath());
             OutputStream out = new FileOutputStream(destination.getPath())) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at end of stream; writing just the bytes read keeps a short
            // last chunk, say 100 of 8192, from adding stale buffer content.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
