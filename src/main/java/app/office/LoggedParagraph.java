/*
 * Paragraph that adds only a static logger created for this class.
 */
package app.office;

public final class LoggedParagraph extends Paragraph {
    public static final xj.o_2 log = xj.p_2.a(LoggedParagraph.class);

    public LoggedParagraph(Xd.g_2 l, Range range) {
        super(l, range);
    }
}
