package app.image.transform;

import app.image.util.SimpleArrayMap;

import java.security.MessageDigest;

/**
 A set of {@link Option}s with their values, used to update disk cache keys.
 */
public final class Options
 implements Key2
 {
	public final SimpleArrayMap values = new SimpleArrayMap();

	 @Override
	 public final void updateDiskCacheKey(MessageDigest messageDigest)
	 {
		 // Entries feed the digest in the map's index order. The same options stored in a
		 // different order could give a different key.
		 for (int i = 0; i < values.size; i++)
		 {
			 Option option = (Option) values.keyAt(i);
			 Object value = values.valueAt(i);
			 Updater updater = option.updater;

			 //Key bytes are computed once and cached on the option.
			 if (option.keyBytes == null)
			 {
				 option.keyBytes = option.key.getBytes(Key2.CHARSET);
			 }
			 // The option's updater decides how the value is hashed. Values of any type are passed
			 // through unchecked.
			 updater.update(option.keyBytes, value, messageDigest);
		 }
	 }

	///Returns the value set for the option, or the option's default value.
    public final Object get(Option option){return values.containsKey(option)?values.get(option):option.value;}

	/**
	 * Only explicitly set values are compared. An option left at its default does not count, even
	 * if another set holds the same value.
	 */
	@Override
	public final boolean equals(Object o)
	{
		 if (o instanceof Options)
		 {
			 Options options = (Options) o;
			 return values.equals(options.values);
		 }
		 return false;
	 }

	 @Override
	 public final int hashCode()
	 {
		 return values.hashCode();
	 }

	 @Override
	 public final String toString() {return "Options{" + "values=" + values + '}';}
 }
