package io.asn1;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;

/**
 * Instances act as prototypes: parse builds a new element for a given tag and size.
 */
abstract public class TagElement {

	public final int tagNumber ;
	public String label ;

	public TagElement(int tag) {
		tagNumber = tag;
		label = null ;
	}

	// Reads an element of this kind with the given tag and content size.
	public abstract TagElement parse(int tag, Zi.DerReader reader, int size) throws EOFException, UnsupportedEncodingException ;
}
