/*
 * Chains transformations so each one receives the previous one's output, frees the intermediate
 * resources along the way, and derives both its cache key and its equality from the ordered list.
 */
package app.image.transform;

import app.image.engine.Resource;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

/**
 A transformation that applies one or more {@link Transformation Transformations} in order.
 */
 public class MultiTransformation implements Transformation
 {
	public final Collection<? extends Transformation> transformations;

	 public MultiTransformation(Transformation... transformations)
	 {
		 // An empty array is rejected, so transform always applies at least one step.
		 if (transformations.length == 0)
		 {
			 throw new IllegalArgumentException(
				 "MultiTransformation must contain at least one " + "Transformation");
		 }
		 // Arrays.asList gives a fixed-size list backed by the array.
		 this.transformations = Arrays.asList(transformations);
	 }

	 @Override public final void updateDiskCacheKey(MessageDigest messageDigest)
	 {
		 // Each transformation adds to the digest in list order, so the same steps in another
		 // order yield a different key.
		 for (Transformation transformation : transformations)
		 {
			 transformation.updateDiskCacheKey(messageDigest);
		 }
	 }

	 @Override
	 public final Resource transform(Context context, Resource resource,
										  int outWidth, int outHeight)
	 {
		 Resource previous=resource;
		 for (Transformation transformation : transformations)
		 {
			 Resource transformed=transformation.transform(context, previous, outWidth, outHeight);
			 // The input resource and a result returned unchanged are not recycled; for R through
			 // T1 to A, then T2 to B, A is recycled and B returned.
			 if (previous != null && !previous.equals(resource) && !previous.equals(transformed))
			 {
				 previous.recycle();
			 }
			 previous = transformed;
		 }

		 return previous;
	 }

	 @Override public final boolean equals(Object o)
	 {
		 if (o instanceof MultiTransformation)
		 {
			 MultiTransformation other = (MultiTransformation) o;
			 // List equality compares element by element in order.
			 return transformations.equals(other.transformations);
		 }
		 return false;
	 }

	 @Override public final int hashCode()
	 {
		 return transformations.hashCode();
	 }

	 public MultiTransformation(Collection<? extends Transformation> transformations)
	 {
		 if (transformations.isEmpty())
		 {
			 throw new IllegalArgumentException(
				 "MultiTransformation must contain at least one " + "Transformation");
		 }
		 // The given collection is stored directly rather than copied.
		 this.transformations = transformations;
	 }
 }
