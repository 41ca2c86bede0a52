// Stand-in for the pdfium binding of the served PDF view (its native code is built for devices
// only), with the members the view calls: reads the page count and each page's size (MediaBox) from
// the file with PdfBox-Android and draws every page as a plain blank page. No bookmarks, no links.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;
import com.shockwave.pdfium.util.Size;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PdfiumCore {
    private final Map<PdfDocument, List<Size>> pages = new WeakHashMap<>();

    public PdfiumCore(Context context) {
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        List<Size> sizes = new ArrayList<>();
        // A wrong or missing password throws PdfBox's own IOException here, not the
        // PdfPasswordException the pdfium binding throws.
        try (PDDocument pdf = PDDocument.load(new FileInputStream(fd.getFileDescriptor()), password)) {
            for (int i = 0; i < pdf.getNumberOfPages(); i++) {
                PDRectangle box = pdf.getPage(i).getMediaBox();
                // MediaBox in points, cut to whole numbers; the pdfium binding gives the size in
                // pixels at the device's density instead.
                sizes.add(new Size((int) box.getWidth(), (int) box.getHeight()));
            }
        }
        PdfDocument document = new PdfDocument();
        document.parcelFileDescriptor = fd;
        pages.put(document, sizes);
        return document;
    }

    public int getPageCount(PdfDocument document) {
        return pages.get(document).size();
    }

    public Size getPageSize(PdfDocument document, int index) {
        return pages.get(document).get(index);
    }

    public long openPage(PdfDocument document, int index) {
        return index;
    }

    public void renderPageBitmap(PdfDocument document, Bitmap bitmap, int page, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument document) {
        return Collections.emptyList();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument document, int index) {
        return Collections.emptyList();
    }

    public void closeDocument(PdfDocument document) {
        pages.remove(document);
        try {
            document.parcelFileDescriptor.close();
        } catch (IOException ignored) {
        }
    }
}
