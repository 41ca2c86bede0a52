/*
 * Paragraph property set whose constructor fills inherited ae.g_2 fields with new objects and
 * arrays, and whose clone gives the copy its own instances of several of them.
 */
package app.office;

public final class ParagraphProperties extends ae.g_2 implements Cloneable {

    public short extraFlags;

    public ParagraphProperties() {
        k = new Controller();
        k = new Controller();
        x = new PropertyBag();
        B = true;
        p1 = 9;
        B1 = new FileTypeMapping();
        C1 = new FileTypeMapping();
        D1 = new FileTypeMapping();
        E1 = new FileTypeMapping();
        F1 = new FileTypeMapping();
        G1 = new FileTypeMapping();
        H1 = new Section();
        I1 = new byte[0];
        J1 = new byte[0];
        M1 = new AppOpenAdHolder();
        N1 = new int[0];
        O1 = new byte[0];
        P1 = new byte[0];
        Q1 = new byte[0];
        // These replace the zero-length arrays set above, so I1 ends with 84 bytes and J1 with 12.
        I1 = new byte[84];
        J1 = new byte[4 * 3];
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // After super.clone, the copy is given its own I1, J1, six mappings, k and H1, plus a new
        // PropertyBag built from bag.a.
        ParagraphProperties o = (ParagraphProperties) super.clone();
        o.I1 = (byte[]) I1.clone();
        o.B1 = (FileTypeMapping) B1.clone();
        o.C1 = (FileTypeMapping) C1.clone();
        o.D1 = (FileTypeMapping) D1.clone();
        o.E1 = (FileTypeMapping) E1.clone();
        o.F1 = (FileTypeMapping) F1.clone();
        o.G1 = (FileTypeMapping) G1.clone();
        PropertyBag bag = x;
        o.x = new PropertyBag(bag.a);
        o.k = (Controller) k.clone();
        o.H1 = (Section) H1.clone();
        o.J1 = (byte[]) J1.clone();
        return o;
    }
}
