/*
 * Maps each ImageType ordinal to a switch case number: WEBP gives 1, WEBP_A gives 2, ANIMATED_WEBP
 * gives 3, and all other types stay 0.
 */
package app.image.transform;

import com.bumptech.glide.load.ImageHeaderParser;

public abstract class ImageTypeMap
{
	///Maps each image type to its case index in a switch.
	public static final int[] $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType = new int[ImageHeaderParser.ImageType.values().length];

	static
	{
		// Each entry is guarded on its own so a constant absent at run time leaves only its own
		// slot at 0.
		try
		{
			$SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.WEBP.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.WEBP_A.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.ANIMATED_WEBP.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
	}
}
