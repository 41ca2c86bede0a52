/*
 * Maps tag numbers to tags. A tag numbered -1 replaces the fallback undefinedTag instead, and a
 * repeated number overwrites the earlier entry.
 */
package io.asn1;

import java.util.HashMap;

public abstract class TagRegistry {

	public TagElement undefinedTag = new UndefinedTag() ;

	public final HashMap tags     = new HashMap() ;

	public final void addTag(Zi.Asn1Tag tag) {
		System.out.println("addTag==========") ;
		int tagNumber = tag.tagNumber ;
		if (tagNumber != -1)
		{
			Integer x = new Integer(tagNumber) ;
			tags.put(x,tag) ;
		}
		else
			undefinedTag = tag ;
	}
}
