package app.image.transform;

import app.lambda.LambdaGroup;

import android.text.TextUtils;

/**
 An immutable option identified by its key, with a default value and an {@link Updater}.

 <p>{@link #equals(Object)} and {@link #hashCode()} compare only the key.
 */
public final class Option
{
	/**
	 * Updater given to every option built with of().
	 */
	public static final LambdaGroup EMPTY_UPDATER = new LambdaGroup(5);

	/**
	 * Filled lazily by Options.updateDiskCacheKey and volatile, so other threads see the cached
	 * bytes. A race only recomputes the same bytes.
	 */
	public volatile byte[] keyBytes;

	public final String key;
	public final Object value;
	public final Updater updater;

	/**
	 Instantiate a new {@link Option} for the given key and value.

	 @param key A non-empty String that identifies this option.
	 @param value The default value, used when no value is set in {@link Options}.
	 @param updater The {@link Updater} used in {@link Options#updateDiskCacheKey(java.security.MessageDigest)}.
	 */
	 public Option(String key, Object value, Updater updater)
	 {
		 // Null or empty keys are rejected because equality and hashing depend only on the key.
		 if (TextUtils.isEmpty(key))
		 {
			 throw new IllegalArgumentException("Must not be null or empty");
		 }
		 this.key = key;
		 this.value = value;
		 this.updater = updater;
	 }

	 ///Returns a new {@link Option} for the given key and default value.
	 public static Option of(Object value, String key)
	 {
		 // The parameters are value then key, the reverse of the constructor.
		 return new Option(key, value, EMPTY_UPDATER);
	 }

	 /**
	  * Options with the same key are equal even when their defaults or updaters differ.
	  */
	 @Override public boolean equals(Object o)
	 {
		 if (o instanceof Option)
		 {
			 Option other = (Option) o;
			 return key.equals(other.key);
		 }
		 return false;
	 }

	 @Override public int hashCode()
	 {
		 return key.hashCode();
	 }

	@Override
	public String toString()
	{
		return "Option{" + "key='" + key + '\'' + '}';
	}
}
