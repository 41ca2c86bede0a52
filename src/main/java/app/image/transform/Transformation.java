package app.image.transform;

import app.image.engine.Resource;

import android.content.Context;

/**
 * Extends Key2 so every transformation adds to the disk cache key and has a defined equality.
 */
public interface Transformation extends Key2
{
	
	/**
	 Applies the transformation to the given resource and returns a resource containing
	 the transformed data.

	 @param resource The {@link Resource} to transform.
	 @param outWidth The ideal width of the transformed resource.
	 @param outHeight The ideal height of the transformed resource.
	 */
	 Resource transform(Context context, Resource resource, int outWidth, int outHeight);
 }
