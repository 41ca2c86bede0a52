/*
 * A file encoder that also reports its encode strategy for given options.
 */
package app.image.transform;

import com.bumptech.glide.load.EncodeStrategy;

public interface Encoder extends FileEncoder
{
	EncodeStrategy getEncodeStrategy(Options options);
}
