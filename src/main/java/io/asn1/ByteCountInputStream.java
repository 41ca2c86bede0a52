/*
 * Limits reads to nested byte ranges. byteCounts is a stack whose top entry, at index depth, holds
 * the bytes left in the current range, and depth -1 means no limit. read() decrements the top
 * count and returns -1 once it reaches zero.
 */
package io.asn1;

import java.io.EOFException;
import java.io.InputStream;

public abstract class ByteCountInputStream extends ByteStreamBase {

	public final int byteCounts[] ;   // Stack of ranges.
	public int                         depth ;

	public ByteCountInputStream(InputStream in, boolean bsig, int maxDepth) {
		super(in, bsig) ;
		byteCounts = new int[maxDepth] ;
		depth      = -1 ;
	}

	public final byte[] readBlock() throws EOFException {
		if (depth >= 0) {
			int offset = byteCounts[depth] ;
			if (offset > 0)
				return readBytes(offset) ;
			if (offset < 0)
				System.err.println("ByteCountInputStream: Internal Error") ;
			// A range with zero or a negative count left is popped, and null is returned for it.
			depth-- ;
		}
		return null ;
	}

	// Read no more than the byte count of the current range
	public final int read() {
		if (depth == -1)
			return super.read() ;

		int count = byteCounts[depth] ;
		if (count <= 0)
			return -1 ;

		byteCounts[depth] = count - 1 ;
		return super.read() ;
	}

}
