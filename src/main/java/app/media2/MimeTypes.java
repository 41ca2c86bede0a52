/*
 * Resolves document MIME types from the platform's extension map, with fixed fallbacks, and packs
 * them into selection clauses paired with their arguments for content queries. Each Pair holds the
 * WHERE text first and the argument array second, one argument for each ? in order. The static
 * block runs once, when the class is first used, and sets the type fields before building
 * documentSelection from them. getArchiveExtensions gives file-name suffixes rather than types.
 */
package app.media2;

import android.webkit.MimeTypeMap;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class MimeTypes {
    /**
     * A one-item list holding the APK MIME type, set near the end of the static block.
     */
    public static final ArrayList apkMimeTypes;
    /**
     * Each type field below takes the platform's mapping for its extension, or the written
     * fallback when the platform has none.
     */
    public static final String docMimeType;
    public static final String docxMimeType;
    public static final String pdfMimeType;
    public static final String xlsMimeType;
    public static final String xlsxMimeType;
    public static final String pptMimeType;
    public static final String pptxMimeType;
    public static final String txtMimeType;
    /**
     * Matches office, PDF, text and RTF files by MIME type, or by a file path suffix, so a row
     * passes if any single test holds.
     */
    public static final Pair documentSelection;
    /**
     * Matches eight archive MIME types exactly; the array order follows the ? marks, so a type and
     * its ? must be added together.
     */
    public static final Pair<String, String[]> archiveSelection = new Pair("mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=?", new String[]{"application/zip", "application/x-tar", "application/x-rar-compressed", "application/x-zip-compressed", "application/x-7z-compressed", "application/x-compressed", "application/x-gzip", "multipart/x-zip"});
    /**
     * Matches only the APK MIME type.
     */
    public static final Pair<String, String[]> apkSelection = new Pair("mime_type=?", new String[]{"application/vnd.android.package-archive"});

    static {
        // getMimeTypeFromExtension returns null for an unknown extension, so each lookup falls
        // back to a constant and no type field is left null.
        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension("doc");
        docMimeType = mimeTypeFromExtension == null ? "application/msword" : mimeTypeFromExtension;
        String mimeTypeFromExtension2 = MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx");
        docxMimeType = mimeTypeFromExtension2 == null ? "application/vnd.openxmlformats-officedocument.wordprocessingml.document" : mimeTypeFromExtension2;
        String mimeTypeFromExtension3 = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf");
        pdfMimeType = mimeTypeFromExtension3 == null ? "application/pdf" : mimeTypeFromExtension3;
        String xls = MimeTypeMap.getSingleton().getMimeTypeFromExtension("xls");
        xlsMimeType = xls == null ? "application/vnd.ms-excel" : xls;
        String mimeTypeFromExtension5 = MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx");
        xlsxMimeType = mimeTypeFromExtension5 == null ? "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" : mimeTypeFromExtension5;
        String mimeTypeFromExtension6 = MimeTypeMap.getSingleton().getMimeTypeFromExtension("ppt");
        pptMimeType = mimeTypeFromExtension6 == null ? "application/vnd.ms-powerpoint" : mimeTypeFromExtension6;
        String mimeTypeFromExtension7 = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pptx");
        pptxMimeType = mimeTypeFromExtension7 == null ? "application/vnd.openxmlformats-officedocument.presentationml.presentation" : mimeTypeFromExtension7;
        // The RTF type stays local; it is used only as an argument of documentSelection.
        String mimeTypeFromExtension9 = MimeTypeMap.getSingleton().getMimeTypeFromExtension("rtf");
        String rtfMimeType2 = mimeTypeFromExtension9 == null ? "text/rtf" : mimeTypeFromExtension9;
        String txt = MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt");
        txtMimeType = txt == null ? "text/plain" : txt;
        CollectionsKt.arrayListOf("audio/*");
        CollectionsKt.arrayListOf("application/pdf");
        CollectionsKt.arrayListOf("application/pdf", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/javascript", "text/plain", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        CollectionsKt.arrayListOf("application/zip", "application/octet-stream", "application/json", "application/x-tar", "application/x-rar-compressed", "application/x-zip-compressed", "application/x-7z-compressed", "application/x-compressed", "application/x-gzip", "application/java-archive", "multipart/x-zip");
        apkMimeTypes = CollectionsKt.arrayListOf("application/vnd.android.package-archive");
        CollectionsKt.arrayListOf("video/*");
        CollectionsKt.arrayListOf("image/*");
        // The array holds 15 MIME values and then 8 path patterns, bound in order to the ? marks,
        // so the mime_type tests and their values must stay first. In LIKE, % matches any run of
        // characters, so %.pdf matches a _data value such as /x/report.pdf.
        documentSelection = new Pair("mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR _data like ? OR _data like ? OR _data like ? OR _data like ? OR _data like ? OR _data like ? OR _data like ? OR _data like ?", new String[]{docMimeType, docxMimeType, pdfMimeType, txtMimeType, xlsMimeType, xlsxMimeType, "application/excel", "application/x-excel", "application/x-msexcel", pptMimeType, pptxMimeType, "application/mspowerpoint", "application/x-mspowerpoint", "application/powerpoint", rtfMimeType2, "%.doc", "%.docx", "%.pdf", "%.txt", "%.xls", "%.xlsx", "%.pptx", "%.ppt"});
        new Pair("mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=?", new String[]{"application/vnd.android.package-archive", "application/zip", "application/octet-stream", "application/json", "application/x-tar", "application/x-rar-compressed", "application/x-zip-compressed", "application/x-7z-compressed", "application/x-compressed", "application/x-gzip", "application/java-archive", "multipart/x-zip"});
    }

    /**
     * Builds a new array on each call, so a caller can change it without affecting others; each
     * suffix keeps its leading dot, as in .zip.
     */
    public static final String[] getArchiveExtensions() {
        return new String[]{".7z", ".bzip2", ".gzip", ".tar", ".wim", ".xz", ".zip", ".rar"};
    }
}
