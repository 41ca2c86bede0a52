/*
 * A key that writes its identity into a MessageDigest for disk caching.
 */
package app.image.transform;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key2
{
	
	/**
	 * Options uses this charset to turn option keys into bytes.
	 */
	Charset CHARSET=Charset.forName("UTF-8");
	
	void updateDiskCacheKey(MessageDigest messageDigest);
	
	@Override boolean equals(Object o);
	
	@Override int hashCode();
}
