package crypto.padded;

/**
 * PKCS#7 padding; the pad bytes are checked by {@link PaddedBufferedCipher}.
 */
public class Pkcs7Padding
    implements BlockPadding
{
}
