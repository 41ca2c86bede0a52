package extractor;

import androidx.media3.common.ParserException;

import java.util.Collections;
import java.util.List;

/**
 * H.265 decoder configuration data.
 */
public final class HevcConfig {

  /**
   * The initialization data for the HEVC stream, empty if the configuration holds no NAL units.
   */
 public final List<byte[]> initializationData;
  /**
   * The length in bytes of the NALUnitLength field.
   */
  
  public final int nalUnitLengthFieldLength;

  // Optional SPS data, -1 when no SPS NAL unit is present.
  public final int width;
   public final int height;
  public final int chromaFormat;
  public final float pixelWidthHeightRatio;
  public final String codecs;

  public HevcConfig(
      List<byte[]> initializationData,
      int nalUnitLengthFieldLength,
      int width,
      int height,
      int chromaFormat,
      float pixelWidthHeightRatio,
      String codecs) {
    this.initializationData = initializationData;
    this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
    this.width = width;
    this.height = height;
    this.chromaFormat = chromaFormat;
    this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    this.codecs = codecs;
  }

  /**
   * Parses HEVC configuration data.
   *
   * @param data A parsable array containing the HEVC configuration data to parse.
   * @return A HevcConfig instance containing the parsed initialization data.
   * @throws ParserException If the data cannot be parsed.
   */
  public static HevcConfig parse(a2.v_2 data) throws ParserException {
    try {
     // Skips the 21 bytes that come before the byte holding the length size.
     data.G(21);
    
    int lengthSizeMinusOne ;int i;
    int j;
   int offset ;int k;
   	int nalUnitLength ;
   	int numberOfArrays;
   	
   	// The low two bits hold the length field size minus one, so 3 means 4-byte lengths.
   	lengthSizeMinusOne = data.u()&0x03;
 
    numberOfArrays = data.u();
  
    int initializationDataSize = 0;
    // The first pass only sizes the buffer. The second pass rereads the arrays from this position.
    offset= data.b;
    for (i = 0; i < numberOfArrays; i++) {
      data.G(1); // header byte holding the NAL unit type
      j = data.z();
      for (k = 0; k < j; k++) {
        nalUnitLength = data.z();
        // Each unit needs its own length plus 4 for the start code. For example, units of 20 and
        // 30 bytes need a 58-byte buffer.
        initializationDataSize += 4 + nalUnitLength;
        data.G(nalUnitLength);
      }
    }

    data.F(offset);
    byte[] buffer = new byte[initializationDataSize];
    // These defaults are kept when no SPS unit is found.
    int width = -1;
    int height = -1;
    int chromaFormat = -1;
    float pixelWidthHeightRatio = 1;
   
    String codecs = null;
    offset = 0;
    for (int i_ = 0; i_ < numberOfArrays; i_++) {
    	  // The low six bits are the NAL unit type, and type 33 is the HEVC SPS.
    	  j = data.u() & 0x3F;
    	  k = data.z();		
        for (int j_ = 0; j_ < k; j_++) {
        	nalUnitLength = data.z();
          // each NAL unit is prefixed with the 4-byte start code
          System.arraycopy(b2.d_2.a, 0, buffer, offset, 4);
          offset += 4;
          System.arraycopy(data.a, data.b, buffer, offset, nalUnitLength);
          // Only the first unit of each SPS array is parsed. Any other units are copied but not
          // parsed.
          if (j == 33 && j_ == 0) {
        // The bounds start after the 4-byte start code, so only the unit's own bytes are parsed.
        b2.a_2 parsedSpsNalData =b2.d_2.c(offset, offset + nalUnitLength, buffer);
            width = parsedSpsNalData.j;
            height = parsedSpsNalData.k;
            chromaFormat = parsedSpsNalData.l;
            pixelWidthHeightRatio = parsedSpsNalData.i;
            codecs =
                a2.d_2.d(
                    parsedSpsNalData.a,
                    parsedSpsNalData.b,
                    parsedSpsNalData.c,
                    parsedSpsNalData.d,
                    parsedSpsNalData.e,
                    parsedSpsNalData.f);
          }
          offset += nalUnitLength;
          data.G(nalUnitLength);
        }
      }
      // All units share one buffer, which becomes a single list element. The list is empty when
      // there are no units.
      return new HevcConfig(
          initializationDataSize == 0 ? Collections.<byte[]>emptyList() : Collections.singletonList(buffer),
          lengthSizeMinusOne + 1,
          width,
          height,
          chromaFormat,
          pixelWidthHeightRatio,
          codecs);
    } catch (ArrayIndexOutOfBoundsException e) {
      // Truncated or inconsistent lengths, for example in System.arraycopy, surface as
      // ArrayIndexOutOfBoundsException and are rethrown as a ParserException.
      throw ParserException.a("Error parsing HEVC config", e);
    }
  }
}
