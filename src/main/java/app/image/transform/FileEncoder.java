package app.image.transform;

import java.io.File;

/**
 Writes to a file .
 */
 public interface FileEncoder
 {
	/**
	 * Writes data to file using the options; the result reports the outcome.
	 */
	boolean encode(Object data, File file, Options options);
}
