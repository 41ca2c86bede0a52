/*
 * Paragraph range clipped to where l overlaps a parent range, carrying properties, a character run
 * and flags all taken from l.
 */
package app.office;

/**
 * A paragraph is a range that holds its paragraph properties.
 */
public class Paragraph extends Range implements Cloneable {

    public ParagraphProperties paragraphProperties;
    public de.c_2 charRun;
    public short flags;

    public Paragraph(Xd.g_2 l, Range range) {
        // Takes the larger b and the smaller c: range with 10 and 50 and l with 20 and 80 give 20
        // and 50.
        super(Math.max(range.b, l.b), Math.min(range.c, l.c), range);
        paragraphProperties = l.a(d.b);
        charRun = (de.c_2) l.a;
        flags = l.b();
    }
    public Paragraph(int s, int e, Range parent) {
        super(s, e, parent);
    }


    @Override
    public final Object clone() throws CloneNotSupportedException {
        Paragraph cp = (Paragraph) super.clone();
        cp.paragraphProperties = (ParagraphProperties) paragraphProperties.clone();
        // The copy gets a cloned paragraphProperties and a fresh de.c_2(0) instead of sharing
        // charRun.
        cp.charRun = new de.c_2(0);
        return cp;
    }

    @Override
    public final String toString() {
        return "Paragraph [" +
                b + "; " +
                c +
                ")";
    }
}
