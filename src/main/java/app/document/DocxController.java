/*
 * Loads a word-processing package from path into a document model. getModel opens the package and
 * requires its officeDocument relationship to target /word/document.xml. It then reads the theme,
 * numbering and styles parts when their relationships and parts exist, and last streams the main
 * part through a reader that has one handler for body tables, paragraphs and structured document
 * tags. The model is cached after the first call, and pkg and mainPart hold the open package,
 * which searchContent also overwrites. dispose drops this state only once isReaderFinish reports
 * true.
 */
package app.document;

import com.evtavo.office.system.IControl;

import elements.LeaseSectBuilder;

import handlers.InsertResultUseCase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import model.InsertTrashUseCase;

import ooxml.ApiResult;
import ooxml.ExploreViewModel;
import ooxml.StNode;

import xml.StyleResourcePol;

@SuppressWarnings({"rawtypes", "unchecked", "all"})
public class DocxController extends com.evtavo.office.system.c_2 {

    // pkg and mainPart are assigned by getModel and by searchContent, whichever ran last.
    public String path;
    public ExploreViewModel pkg;
    public InsertTrashUseCase docModel;
    public ApiResult mainPart;
    public HashMap styleMap = new HashMap();
    public HashMap anchorMap = new HashMap();
    public Hashtable cache = new Hashtable();
    public ArrayList listItems = new ArrayList();
    public HashMap tableMap = new HashMap();

    public DocxController(final IControl ctr, final String str) {
        new HashMap();
        b_4 = ctr;
        path = str;
    }

    @Override
    public final void dispose() {
        // While isReaderFinish returns false nothing is released and every field keeps its value,
        // so a call made too early has no effect.
        if (isReaderFinish()) {
            path = null;
            pkg = null;
            docModel = null;
            mainPart = null;
            if (styleMap != null) {
                styleMap.clear();
                styleMap = null;
            }
            if (anchorMap != null) {
                anchorMap.clear();
                anchorMap = null;
            }
            anchorMap = null;
            b_4 = null;
            if (listItems != null) {
                listItems.clear();
                listItems = null;
            }
            if (tableMap != null) {
                tableMap.clear();
                tableMap = null;
            }
            if (cache != null) {
                cache.clear();
                cache = null;
            }
        }
    }

    @Override
    public final Object getModel() {
        // A second call returns the model already built, without reopening the file.
        if (docModel != null) {
            return docModel;
        }

        docModel = new InsertTrashUseCase();
        pkg = new ExploreViewModel(path);
        // A package with no parts is rejected before any relationship lookup; sneakyThrow raises
        // the checked Exception so this method needs no throws clause for it.
        if (pkg.getParts().size() == 0) {
            throw sneakyThrow(new Exception("Format error"));
        }
        // read the main document part ("/word/document.xml")
        StNode documentRel = pkg.getRelationshipsByType(
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument").getFirst();
        // Only a main part at exactly /word/document.xml is accepted: that target passes, while a
        // target of /word/document2.xml throws Format error.
        if (!documentRel.getTargetUri().toString().equals("/word/document.xml")) {
            throw sneakyThrow(new Exception("Format error"));
        }
        this.mainPart = pkg.getPart(documentRel);
        if (this.mainPart != null) {
            // read theme definition
            mainPart.getRelationshipsByType(
                    "http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme").getFirst();
            // The theme part is looked up by the relationship's target URI and read only if both
            // the relationship and the part are found; if either lookup fails, the part is skipped
            // without an error.
            StNode themeRel = this.mainPart.getRelationshipsByType(
                    "http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme")
                    .getFirst();
            if (themeRel != null) {
                ApiResult themePart = pkg.getPartByName(themeRel.getTargetUri());
                if (themePart != null) {
                    new StyleResourcePol().read(themePart.getInputStream());
                }
            }
        }

        // read numbering definition
        StNode numberingRel = this.mainPart.getRelationshipsByType(
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/numbering")
                .getFirst();
        // Numbering and styles follow the same pattern as the theme, each read with a fresh reader
        // instance.
        if (numberingRel != null) {
            ApiResult numberingPart = pkg.getPartByName(numberingRel.getTargetUri());
            if (numberingPart != null) {
                new StyleResourcePol().read(numberingPart.getInputStream());
            }
        }

        // read styles definition
        StNode stylesRel = this.mainPart.getRelationshipsByType(
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/styles")
                .getFirst();
        if (stylesRel != null) {
            ApiResult stylesPart = pkg.getPartByName(stylesRel.getTargetUri());
            if (stylesPart != null) {
                new StyleResourcePol().read(stylesPart.getInputStream());
            }
        }

        // read the document content
        new LeaseSectBuilder();
        StyleResourcePol builder = new StyleResourcePol();
        InsertResultUseCase handler = new InsertResultUseCase(14, (byte) 0);
        // The handlers have to be registered before the main part's stream is read, and the same
        // handler instance serves all three body-level paths.
        builder.addHandler(
                "/document/body/tbl", handler);
        builder.addHandler("/document/body/p",
                handler);
        builder.addHandler("/document/body/sdt",
                handler);
        builder.read(this.mainPart.getInputStream());
        return docModel;
    }

    @Override
    public final boolean searchContent(final File file,
                                       final String findText) {
        // Reopens the package from path rather than from the file argument, replacing the pkg and
        // mainPart left by an earlier getModel call.
        this.pkg = new ExploreViewModel(path);
        StNode documentRel = pkg.getRelationshipsByType(
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument").getFirst();
        this.mainPart = pkg.getPart(documentRel);
        new StyleResourcePol().read(this.mainPart.getInputStream());
        throw null;
    }

    // throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // Because T is erased, this cast does nothing at runtime and the original exception
        // propagates unchanged; at call sites T is inferred as an unchecked type, and the
        // RuntimeException return type lets callers write throw so the compiler treats the branch
        // as ending.
        throw (T) thrown;
    }

}
