package io.asn1;

import java.io.IOException;
import java.io.InputStream;

abstract public class BaseByteInputStream extends InputStream {

	/**
	 * Reads up to len bytes of data from this input stream into an array of
	 * bytes.
	 *
	 * @param b     the buffer into which the data is read.
	 * @param off   the start offset of the data.
	 * @param len   the maximum number of bytes read.
	 * @return the total number of bytes read into the buffer, or <code>-1</code>
	 *          if there is no more data because the end of the stream has been
	 *          reached.
	 * @exception NullPointerException If <code>b</code> is <code>null</code>.
	 * @exception IndexOutOfBoundsException If <code>off</code> is negative,
	 * <code>len</code> is negative, or <code>len</code> is greater than
	 * <code>b.length - off</code>
	 */
	@Override
	public final int read(byte b[], int off, int len) throws IOException {
		// The argument checks follow the InputStream contract; len 0 returns 0 without reading.
		if (b == null)
			throw new NullPointerException();
		else
			if (off<0 || len<0 || len > b.length-off)
				throw new IndexOutOfBoundsException() ;
			else
				if (len==0)
					return 0 ;

		int c = 0 ;
		// The first byte is read separately so an exhausted stream returns -1 instead of 0.
		if ((c = read()) == -1)
			return -1 ;

		b[off] = (byte) c ;
		int i = 1 ;
		// Reading stops at the first -1 and returns the count so far; len 4 with 2 bytes left
		// returns 2, and later cells of b stay untouched.
		for (; i < len ; i++) {
			if ((c = read()) == -1)
				return i ;
			b[off+i] = (byte) c ;
		}

		return i ;
	}

}
