package app.image.transform;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.image.pool.ArrayPool;

/**
 An interface for parsing type and orientation information from image data.
 */
public interface HeaderParser
{
	///Returns the type of the image in the given {@link InputStream}.
	ImageHeaderParser.ImageType getType(InputStream is) throws IOException;
	
	///Returns the type of the image in the given {@link ByteBuffer}.
	ImageHeaderParser.ImageType getType(ByteBuffer buffer) throws IOException;
	
	/**
	 Returns the orientation of the image in the given {@link InputStream}.
	 */
	int getOrientation(InputStream is, ArrayPool arrayPool) throws IOException;
	
	/**
	 Returns the orientation of the image in the given {@link ByteBuffer}.
	 */
	int getOrientation(ByteBuffer buffer, ArrayPool arrayPool) throws IOException;
}
