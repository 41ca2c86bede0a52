package io.asn1;

import java.io.EOFException;
import java.io.InputStream;

abstract public class ByteStreamBase extends BitInputStream {

	protected boolean       bsig ;

	/**
	 * bsig is stored as given; this class never reads it.
	 */
	public ByteStreamBase(InputStream in, boolean bsig) {
		super(in) ;
		this.bsig = bsig ;
	}

	// Reads the given number of bytes from the stream.
	public abstract byte[] readBytes(int count) throws EOFException ;
}
