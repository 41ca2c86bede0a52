// Stand-in for zeearchiver's native archiver (its constants; zeearchiver is not served by a registry).
package com.mg.zeearchiver.utils;

public class Constants {
    /** How an archive is updated; kAdd adds the files to the archive, creating it if it is missing. */
    public enum EEnum {
        kAdd
    }
}
