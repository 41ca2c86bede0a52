// Stand-in for zeearchiver's native archiver (the settings of an archive to write; zeearchiver is not
// served by a registry). The stand-in Archive reads the files, the archive name and the password
// (it always writes a Deflate zip); the other settings are kept as given.
package com.mg.zeearchiver.utils.compression;

import com.mg.zeearchiver.utils.Constants;

public class CInfo {
    public String[] files;
    public Constants.EEnum UpdateMode;
    public int Level;
    public int Order;
    public boolean OrderMode;
    public String ArchiveName;
    public String Method;
    public int FormatIndex;
    public long Dictionary;
    public boolean EncryptHeaders;
    public boolean EncryptHeadersIsAllowed;
    public long SolidBlockSize;
    public boolean SolidIsSpecified;
    public boolean SFXMode;
    public boolean OpenShareForWrite;
    public String Password;
    public boolean MultiThreadIsAllowed;
}
