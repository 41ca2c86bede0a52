/*
 * Decodes a source into a Resource once handles has accepted it.
 */
package app.image.transform;

import app.image.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder
{
	boolean handles(Object source, Options options) throws IOException;
	
	/**
	 * Width and height give the requested target size.
	 */
	Resource decode(Object source, int width, int height, Options options) throws IOException;
}
