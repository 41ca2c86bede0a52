package io.asn1;

import java.io.IOException;
import java.io.InputStream;

abstract public class BufferedInput extends BaseByteInputStream {
	public final InputStream    in ;
	public       int            count = 0;
	public       int            pos = 0;
	public       byte[]         buf  = null ;

	public BufferedInput(InputStream inStream) {
		in = inStream ;

		// Reads the whole stream into memory.
		try {
			// The buffer size is whatever available() reports at construction; read() serves only
			// those count bytes.
			count = inStream.available() ;

			buf   = new byte[count] ;
			inStream.read(buf) ;
		} catch(IOException e) {}
	}



	/**
	 * Bytes are returned as 0..255, which keeps -1 free to mean end of data.
	 */
	public int read() { return pos < count ? (buf[pos++] & 0xFF) : -1 ; }
	public final long skip(long i) {
		pos = (int) (pos + i) ;
		return i ;
	}
}
