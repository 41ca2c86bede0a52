package crypto.padded;

import Zg.BlockCipher;
import Zg.BufferedBlockCipher;
import Zg.CipherParameters;

import gh.KeyParameter;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.OutputLengthException;

/**
 * This buffered cipher decrypts block aligned input and removes the padding
 * described by {@link BlockPadding} from the last block.
 */
public class PaddedBufferedCipher
    extends BufferedBlockCipher
{
    /**
     * The padding object is stored as given; doFinal checks PKCS#7 pad bytes itself.
     */
    public final BlockPadding padding;

    public PaddedBufferedCipher(
        BlockCipher cipher)
    {
        this(cipher, new Pkcs7Padding());
    }

    public PaddedBufferedCipher(
        BlockCipher cipher,
        BlockPadding padding)
    {
        this.cipher = cipher;
        this.padding = padding;
        // The buffer holds exactly one block, so buf.length serves as the block size throughout.
        buf = new byte[cipher.getBlockSize()];
        bufOff = 0;
    }

    /**
     * initialise the cipher for decryption.
     *
     * @param params the key and other data required by the cipher.
     */
    @Override
    public final void init(
        CipherParameters    params)
    {
        reset();

        if (params instanceof KeyParameter)
        {
            KeyParameter p = (KeyParameter)params;
            // A KeyParameter is unwrapped and the cipher gets its inner parameters; initialisation
            // is always for decryption.
            cipher.init(false, p.parameters);
        }
        else
        {
            cipher.init(false, params);
        }
    }

    /**
     * return the minimum size of the output buffer required for an update
     * plus a doFinal with an input of len bytes.
     *
     * @param len the length of the input.
     * @return the space required to accommodate a call to update and doFinal
     * with len bytes of input.
     */
    @Override
    public final int getOutputSize(
        int len)
    {
        // The total is rounded up to whole blocks; for example, block 16, bufOff 5 and len 20 give
        // total 25, leftOver 9 and a result of 32.
        int total       = len + bufOff;
        int leftOver    = total % buf.length;

        if (leftOver == 0)
        {
            return total;
        }

        return total - leftOver + buf.length;
    }

    /**
     * return the size of the output buffer required for an update
     * an input of len bytes.
     *
     * @param len the length of the input.
     * @return the space required to accommodate a call to update
     * with len bytes of input.
     */
    @Override
    public final int getUpdateOutputSize(
        int len)
    {
        int total       = len + bufOff;
        int leftOver    = total % buf.length;

        // When total is block aligned, the last full block is held back for doFinal so its padding
        // can be stripped; total 32 with block 16 gives 16, and total 0 gives 0.
        if (leftOver == 0)
        {
            return Math.max(0, total - buf.length);
        }

        // For example, total 25 with block 16 gives 16.
        return total - leftOver;
    }

    /**
     * process an array of bytes, producing output if necessary.
     *
     * @param len the number of bytes to be copied out of the input array.
     * @param in the input byte array.
     * @param out the space for any output that might be produced.
     * @return the number of output bytes copied to out.
     * @exception DataLengthException if there isn't enough space in out.
     */
    public int processBytes(
        int     len,
        byte[]  in,
        byte[]  out)
        throws DataLengthException
    {
        if (len < 0)
        {
            throw new IllegalArgumentException("Can't have a negative input length!");
        }

        int blockSize   = this.cipher.getBlockSize();
        int length      = getUpdateOutputSize(len);

        if (length > 0)
        {
            if (length > out.length)
            {
                throw new OutputLengthException("output buffer too short");
            }
        }

        int resultLen = 0;
        int gapLen = buf.length - bufOff;
        int inOff = 0;

        // The strict comparison leaves input that exactly fills the buffer buffered, so a final
        // full block waits for doFinal.
        if (len > gapLen)
        {
            System.arraycopy(in, 0, buf, bufOff, gapLen);

            len -= gapLen;

            // copy the rest of the input aside before the output overwrites it
            if (in == out && zh.ViewFinder.segmentsOverlap(gapLen, len, 0, length))
            {
                in = new byte[len];
                System.arraycopy(out, gapLen, in, 0, len);
                // The aside copy starts at index 0, so reading continues from its beginning.
                gapLen = 0;
            }

            // The filled buffer is always the first block written to out.
            resultLen += cipher.processBlock(buf, out, 0, 0);

            bufOff = 0;
            inOff = gapLen;

            // The strict comparison keeps the last block, even a full one, in buf for doFinal.
            while (len > buf.length)
            {
                resultLen += cipher.processBlock(in, out, inOff, resultLen);

                len -= blockSize;
                inOff += blockSize;
            }
        }

        System.arraycopy(in, inOff, buf, bufOff, len);

        bufOff += len;

        return resultLen;
    }

    /**
     * Process the last block in the buffer.
     *
     * @param outOff the offset at which the copying starts.
     * @param out the array the block currently being held is copied into.
     * @return the number of output bytes copied to out.
     * @exception DataLengthException if the input is not block size aligned.
     * @exception InvalidCipherTextException if padding is expected and not found.
     */
    @Override
    public final int doFinal(
        int    outOff,
        byte[] out)
        throws InvalidCipherTextException
    {
        int blockSize = cipher.getBlockSize();
        int resultLen = 0;

        // doFinal needs exactly one full buffered block; anything else resets the state and fails.
        if (bufOff == blockSize)
        {
            resultLen = cipher.processBlock(buf, buf, 0, 0);
            bufOff = 0;
        }
        else
        {
            reset();
            throw new DataLengthException("last block incomplete in decryption");
        }
        try {
            // constant-time check: the count must be in range and every pad byte must equal it
            byte lastByte = buf[buf.length - 1];
            int count = lastByte & 0xFF;
            int padStart = buf.length - count;
            // This is all ones when count is 0 (count - 1 < 0) or above the block size (padStart <
            // 0); block 16 and count 17 give padStart -1.
            int invalid = ((count - 1) | padStart) >> 31;
            for (int i = 0; i < buf.length; ++i) {
                // The mask is all ones only for i >= padStart, so only pad positions are compared
                // with lastByte, and every byte is still visited.
                invalid |= (buf[i] ^ lastByte) & ~((i - padStart) >> 31);
            }
            if (invalid != 0) {
                throw new InvalidCipherTextException("pad block corrupted");
            }
            // For example, block 16 and a last byte of 4 leave 12 output bytes.
            resultLen -= count;
            System.arraycopy(buf, 0, out, outOff, resultLen);
        }
        finally {
            // State is cleared whether the padding passes or the exception is thrown.
            reset();
        }

        return resultLen;
    }
}
