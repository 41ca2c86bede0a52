// Stand-in for zeearchiver's native archiver (a 7-Zip build in a native library; zeearchiver is not
// served by a registry). The work is handed on to served libraries: zip archives, with or without a
// password, are read and written by zip4j (a password-protected archive is written with AES-256);
// 7z, tar, ar, cpio and arj archives and gzip, bzip2 and xz files are read by Apache Commons
// Compress. Formats neither library reads (rar, wim) fail with FATAL_ERROR. Exit codes are 7-Zip's:
// 0 done, 2 fatal error, 255 stopped by the user (the stop flag, or no password given).
package com.mg.zeearchiver;

import com.mg.zeearchiver.impls.ExtractCallbackImpl;
import com.mg.zeearchiver.impls.UpdateCallbackImpl;
import com.mg.zeearchiver.utils.compression.CInfo;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.apache.commons.compress.PasswordRequiredException;
import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveException;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.compressors.CompressorException;
import org.apache.commons.compress.compressors.CompressorStreamFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * extractArchive tries readers in turn: zip4j when it accepts the file as a zip, then SevenZFile
 * when the first six bytes match the 7z signature, and otherwise the compressor and archive stream
 * factories. In that last case a compressed file that holds no archive is written out as one file
 * named without its last extension, so "notes.txt.gz" gives "notes.txt". A 7z that needs a
 * password is opened a second time with the password the callback asks for. For zip and 7z,
 * progress counts uncompressed sizes; for streams it counts bytes read from the file.
 * createArchive deletes an archive it created if it is stopped or fails.
 */
public class Archive {
    private static final int OK = 0;
    private static final int FATAL_ERROR = 2;
    private static final int USER_STOPPED = 255;

    /** Extracts the archive at archivePath into the folder outPath, creating the folder. */
    public int extractArchive(String archivePath, String outPath, ExtractCallbackImpl callback) {
        File archive = new File(archivePath);
        File out = new File(outPath);
        if (!archive.isFile() || !(out.isDirectory() || out.mkdirs())) {
            return FATAL_ERROR;
        }
        try {
            try (ZipFile zip = new ZipFile(archive)) {
                if (zip.isValidZipFile()) {
                    return extractZip(archive, out, callback);
                }
            }
            if (isSevenZ(archive)) {
                try {
                    return extractSevenZ(archive, out, callback, null);
                } catch (PasswordRequiredException e) {
                    String password = callback.getPassword();
                    if (password == null) {
                        return USER_STOPPED;
                    }
                    return extractSevenZ(archive, out, callback, password.toCharArray());
                }
            }
            return extractStream(archive, out, callback);
        } catch (IOException e) {
            return FATAL_ERROR;
        }
    }

    /** Adds info.files to the zip archive info.ArchiveName, encrypting them when info.Password is set. */
    public int createArchive(CInfo info, UpdateCallbackImpl callback) {
        File archive = new File(info.ArchiveName);
        boolean existed = archive.exists();
        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(CompressionMethod.DEFLATE);
        boolean encrypt = info.Password != null && !info.Password.isEmpty();
        if (encrypt) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(EncryptionMethod.AES);
            parameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
        }
        try (ZipFile zip = encrypt ? new ZipFile(archive, info.Password.toCharArray()) : new ZipFile(archive)) {
            long total = 0;
            for (String path : info.files) {
                total += sizeOf(new File(path));
            }
            callback.setTotal(total);
            long completed = 0;
            for (String path : info.files) {
                if (callback.isStopped()) {
                    zip.close();
                    if (!existed) {
                        archive.delete();
                    }
                    return USER_STOPPED;
                }
                File file = new File(path);
                callback.setCurrentItem(file.getName());
                if (file.isDirectory()) {
                    zip.addFolder(file, parameters);
                } else {
                    zip.addFile(file, parameters);
                }
                completed += sizeOf(file);
                callback.setCompleted(completed);
            }
            return OK;
        } catch (IOException e) {
            if (!existed) {
                archive.delete();
            }
            return FATAL_ERROR;
        }
    }

    private int extractZip(File archive, File out, ExtractCallbackImpl callback) throws IOException {
        try (ZipFile zip = new ZipFile(archive)) {
            if (zip.isEncrypted()) {
                String password = callback.getPassword();
                if (password == null) {
                    return USER_STOPPED;
                }
                zip.setPassword(password.toCharArray());
            }
            List<FileHeader> headers = zip.getFileHeaders();
            long total = 0;
            for (FileHeader header : headers) {
                total += header.getUncompressedSize();
            }
            callback.setTotal(total);
            long completed = 0;
            for (FileHeader header : headers) {
                if (callback.isStopped()) {
                    return USER_STOPPED;
                }
                callback.setCurrentItem(header.getFileName());
                zip.extractFile(header, out.getAbsolutePath());
                completed += header.getUncompressedSize();
                callback.setCompleted(completed);
            }
            return OK;
        }
    }

    private int extractSevenZ(File archive, File out, ExtractCallbackImpl callback, char[] password) throws IOException {
        try (SevenZFile sevenZ = SevenZFile.builder().setFile(archive).setPassword(password).get()) {
            long total = 0;
            for (SevenZArchiveEntry entry : sevenZ.getEntries()) {
                total += entry.getSize();
            }
            callback.setTotal(total);
            long completed = 0;
            SevenZArchiveEntry entry;
            while ((entry = sevenZ.getNextEntry()) != null) {
                if (callback.isStopped()) {
                    return USER_STOPPED;
                }
                callback.setCurrentItem(entry.getName());
                File target = target(out, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else if (entry.hasStream()) {
                    try (InputStream in = sevenZ.getInputStream(entry)) {
                        copy(in, target);
                    }
                } else {
                    copy(new ByteArrayInputStream(new byte[0]), target);
                }
                completed += entry.getSize();
                callback.setCompleted(completed);
            }
            return OK;
        }
    }

    /** Tar, ar, cpio and arj archives, compressed or not, and single gzip, bzip2 or xz files. */
    private int extractStream(File archive, File out, ExtractCallbackImpl callback) throws IOException {
        try (FileInputStream file = new FileInputStream(archive);
             InputStream buffered = new BufferedInputStream(file)) {
            callback.setTotal(archive.length());
            InputStream data = buffered;
            boolean compressed = false;
            try {
                String compressor = CompressorStreamFactory.detect(buffered);
                data = new BufferedInputStream(new CompressorStreamFactory().createCompressorInputStream(compressor, buffered));
                compressed = true;
            } catch (CompressorException notCompressed) {
                // Not a compressed stream: read it as an archive as it is.
            }
            ArchiveInputStream<? extends ArchiveEntry> entries;
            try {
                entries = new ArchiveStreamFactory().createArchiveInputStream(data);
            } catch (ArchiveException notAnArchive) {
                if (!compressed) {
                    return FATAL_ERROR;
                }
                // A single compressed file: it keeps the archive's name without its last extension.
                String name = archive.getName();
                int dot = name.lastIndexOf('.');
                name = dot > 0 ? name.substring(0, dot) : name;
                callback.setCurrentItem(name);
                copy(data, target(out, name));
                callback.setCompleted(archive.length());
                return OK;
            }
            ArchiveEntry entry;
            while ((entry = entries.getNextEntry()) != null) {
                if (callback.isStopped()) {
                    return USER_STOPPED;
                }
                if (!entries.canReadEntryData(entry)) {
                    continue;
                }
                callback.setCurrentItem(entry.getName());
                File target = target(out, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    copy(entries, target);
                }
                callback.setCompleted(file.getChannel().position());
            }
            callback.setCompleted(archive.length());
            return OK;
        } catch (CompressorException e) {
            return FATAL_ERROR;
        }
    }

    private static boolean isSevenZ(File archive) throws IOException {
        byte[] signature = new byte[6];
        try (InputStream in = new FileInputStream(archive)) {
            int read = 0;
            int n;
            while (read < signature.length && (n = in.read(signature, read, signature.length - read)) > 0) {
                read += n;
            }
            return SevenZFile.matches(signature, read);
        }
    }

    /** The file for an entry name inside out; a name that leads outside out is refused. */
    private static File target(File out, String name) throws IOException {
        File target = new File(out, name);
        String root = out.getCanonicalPath();
        String path = target.getCanonicalPath();
        if (!path.equals(root) && !path.startsWith(root + File.separator)) {
            throw new IOException("Entry outside the target folder: " + name);
        }
        return target;
    }

    private static void copy(InputStream in, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        }
    }

    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
