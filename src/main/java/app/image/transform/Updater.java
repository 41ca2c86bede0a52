package app.image.transform;

import java.security.MessageDigest;

/**
 An interface for updating a {@link MessageDigest} with an option's key bytes and value.
 */
 public interface Updater
 {
	 /*
	  Updates the given digest with the given key bytes and value.

	  @param keyBytes The bytes of the option's key. This buffer should never be modified.
	  @param object The value to update the message digest with.
	  @param messageDigest The message digest to update.
	  */
	 void update(byte[] keyBytes, Object object, MessageDigest messageDigest);
}
