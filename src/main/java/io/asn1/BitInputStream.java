/*
 * Adds, over the buffered input, two shared eight-entry tables that are built once.
 */
package io.asn1;

import java.io.InputStream;

public abstract class BitInputStream extends BufferedInput {

	public static final  int        powersOfTwo[] = new int[8];
	public static final  int        lowBitMasks[]  = new int[8];
	static {
		// For example, i = 2 gives powersOfTwo 4 and lowBitMasks 7, which is the three low bits
		// set.
		for(int i = 0, pwr = 1, mask = 1 ; i < 8 ; ++i) {
			powersOfTwo[i] = pwr ;
			lowBitMasks[i] = mask ;
			pwr  <<= 1 ;
			mask   = (mask << 1) + 1 ;
		}
	}

	public BitInputStream(InputStream s) { super(s); }

}
