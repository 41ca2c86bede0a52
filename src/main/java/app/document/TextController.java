/*
 * Turns a plain text file into a document model holding one section of single-run paragraphs.
 * getModel decodes the file with the given encoding, appends a newline to each line and turns tabs
 * into spaces. Every paragraph and run gets character offsets that continue from the shared offset
 * field, and lines over 500 characters are split into several paragraphs. The model is built once
 * and cached; when encoding is null it stays empty. searchContent scans any file line by line for
 * a substring and does not use the model.
 */
package app.document;

import com.evtavo.office.system.IControl;

import elements.AbstractElement;
import elements.AttributeMap;
import elements.DashboardAdapter;
import elements.ElementAttributes;
import elements.LeafElement;
import elements.LeaseSectBuilder;
import elements.SectionAttr;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import model.InsertTrashUseCase;

public class TextController extends com.evtavo.office.system.c_2 {

    public String path;
    /**
     * Running character position: each run advances it by its own length, added newline included,
     * and the section spans from its value before reading to its value after.
     */
    public long offset;
    public InsertTrashUseCase model;
    public final String encoding;

    public TextController(final IControl ctr, final String str,
                          final String enc) {
        b_4 = ctr;
        path = str;
        encoding = enc;
    }

    @Override
    public final void dispose() {
        if (isReaderFinish()) {
            model = null;
            path = null;
            b_4 = null;
        }
    }

    @Override
    public final Object getModel() throws IOException {
        if (model != null) {
            return model;
        } else {
            model = new InsertTrashUseCase();
            if (encoding != null) {
                AbstractElement sec = new LeaseSectBuilder();

                // section layout attributes
                ElementAttributes attr = sec.attributes;
                SectionAttr.setPageWidth(attr, 11906);
                SectionAttr.setPageHeight(attr, 16838);
                AttributeMap attrMap = (AttributeMap) attr;
                attrMap.setAttribute(1800, (short) 8194);
                attrMap.setAttribute(1800, (short) 8195);
                attrMap.setAttribute(1440, (short) 8196);
                attrMap.setAttribute(1440, (short) 8197);

                sec.startOffset = offset;

                final File file = new File(path);
                final BufferedReader reader = new BufferedReader(
                        new InputStreamReader(new FileInputStream(file),
                                encoding));
                while (true) {
                    String line = reader.readLine();
                    // End of file stops the loop only once some text has been added: with offset
                    // starting at 0, an empty file's first null read becomes a lone newline
                    // paragraph, offset moves to 1, and the next null read stops.
                    if (line == null && offset != 0 || a) {
                        break;
                    }
                    if (line == null) {
                        line = "\n";
                    } else {
                        line += "\n";
                    }

                    final String text = line.replace('\t', ' ');
                    final int len = text.length();
                    // long lines are split into several paragraphs
                    if (len > 500) {
                        int begin = 0;
                        int end = 200;
                        while (true) {
                            line = text.substring(begin, end);
                            line += "\n";

                            final DashboardAdapter para = new DashboardAdapter();
                            para.startOffset = offset;
                            final LeafElement run = new LeafElement(line);

                            run.startOffset = offset;
                            offset += line.length();
                            run.endOffset = offset;

                            para.appendRun(run);
                            para.endOffset = offset;
                            model.appendParagraph(para, 0L);

                            // The clamp below makes the final chunk end exactly at len, which is
                            // what ends this loop.
                            if (end == len) {
                                break;
                            }
                            begin = end;
                            end += 100;
                            if (end > len) {
                                end = len;
                            }
                        }
                    } else {
                        final DashboardAdapter para = new DashboardAdapter();
                        para.startOffset = offset;
                        final LeafElement run = new LeafElement(text);
                        run.startOffset = offset;
                        offset += text.length();
                        run.endOffset = offset;
                        para.appendRun(run);
                        para.endOffset = offset;
                        // add paragraph
                        model.appendParagraph(para, 0L);
                    }
                }

                reader.close();
                // The section closes at the final offset, so it covers every paragraph appended
                // above.
                sec.endOffset = offset;
                model.appendSection(sec);
            }
        }
        return model;
    }

    @Override
    public final boolean searchContent(File file,
                                       String findText) throws IOException {
        String line;
        // Reads with the platform default charset rather than encoding and checks each line
        // separately, so text spanning a line break is never found; an empty findText matches the
        // first line of any non-empty file.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(file)))) {
            while ((line = reader.readLine()) != null) {
                if (line.indexOf(findText) >= 0) {
                    return true;
                }
            }
        }
        return false;
    }

}
