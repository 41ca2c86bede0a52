/*
 * A serializable file entry exposing name, size, owner, group, link target, timestamp and type
 * flags. Its static path helpers all forward to the shared companion instance, and combine
 * forwards to the same joinPath call as joinPath.
 */
package com.melvalio.example.ftp_client.core.providers;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Calendar;

import companions.FileCompanion;

@Keep
public interface File extends Serializable {
    public static final FileCompanion Companion = FileCompanion.INSTANCE;

    static String joinPath(String directory, String name) { return Companion.joinPath(directory, name); }

    static String combinePath(String directory, String path) { return Companion.combinePath(directory, path); }

    static String combine(String directory, String name) { return Companion.joinPath(directory, name); }

    String getGroup();

    String getLink();

    String getName();

    long getSize();

    Calendar getTimestamp();

    String getUser();

    boolean isDirectory();

    boolean isFile();

    boolean isSymbolicLink();

    boolean isUnknown();
}
