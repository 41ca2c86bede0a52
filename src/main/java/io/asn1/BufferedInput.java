package io.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

abstract public class BufferedInput extends BaseByteInputStream {
	public final InputStream    in ;
	public       int            count = 0;
	public       int            pos = 0;
	public       byte[]         buf  = null ;

	public BufferedInput(InputStream inStream) {
		in = inStream ;

		// Reads the whole stream into memory.
		try {
			// The buffer starts at what available() reports and grows until end of stream; read()
			// serves only those count bytes.
			buf   = new byte[Math.max(inStream.available(), 16)] ;
			int n ;
			while ((n = inStream.read(buf, count, buf.length - count)) != -1) {
				count += n ;
				if (count == buf.length) buf = Arrays.copyOf(buf, buf.length * 2) ;
			}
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
