// Stand-in for Simple-Commons' FileDirItem: one breadcrumb's folder, by path and name.
package com.simplemobiletools.commons.models;

public class FileDirItem {
    public final String path;
    public final String name;

    public FileDirItem(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() { return path; }

    public String getName() { return name; }
}
