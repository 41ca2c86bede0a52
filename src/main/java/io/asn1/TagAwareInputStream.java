/*
 * Byte-range-limited stream that holds a tag registry and the current header, with up to eight
 * nested ranges.
 */
package io.asn1;

import java.io.InputStream;

public abstract class TagAwareInputStream extends ByteCountInputStream {

	public IdentifierLengthPair  header ;
	public final TagRegistry     registry ;

	public TagAwareInputStream(InputStream in, TagRegistry registry, ParseContext parseContext, boolean recordSize) {
		super(in, recordSize, 8) ;				// Max Byte Ranges
		this.registry   = registry ;
	}
}
