/*
 * Fallback element, numbered -1 with empty contents by default. parse reads size content values
 * through the reader and returns a new instance holding them, leaving this one unchanged.
 */
package io.asn1;

import java.io.EOFException;

public class UndefinedTag extends TagElement {

	final public int[] contents ;

	public UndefinedTag() {
		this(-1,new int[0]) ;
	}

	public UndefinedTag(int tag,int         contents[]) {
		super(tag) ;
		this.contents = contents ;
	}

	@Override
	public final TagElement parse(int tag, Zi.DerReader reader, int size) throws EOFException {
		int contents[] = reader.readContents(size) ;
		return new UndefinedTag(tag, contents) ;
	}

    @Override
    public final String toString() {
		return "UNDEFINED TAG: " + tagNumber + " length: " + contents.length ;
    }
}
