/*
 * Builds, once when the class loads, a HashMap from digest algorithm names to handler objects:
 * MD5, SHA-1, the SHA-2 sizes from 224 to 512, four SHA-3 sizes and two SHAKE sizes.
 * CombinedHandler and MediaCodecSupport instances alternate with modes counting up from 0, mixed
 * with MultiSource and GlideComponentFactory instances built with codes 27 to 29.
 */
package app.codec;

import app.analytics.GlideComponentFactory;
import app.analytics.MultiSource;

import digest.Md5Digest;
import digest.Sha1Digest;
import digest.Sha224Digest;
import digest.Sha256Digest;
import digest.Sha384Digest;
import digest.Sha512Digest;
import digest.Sha3Digest;
import digest.ShakeDigest;

import java.util.HashMap;

public final class DigestRegistry {
  public static final int defaultCode;

  static {
    defaultCode = 0;
    HashMap<String, Object> factoryMap = new HashMap<>();
    new Md5Digest();
    factoryMap.put("MD5", new MultiSource(29));
    /* simple shasums */
    new Sha1Digest();
    factoryMap.put("SHA-1", new GlideComponentFactory(29));
    new Sha224Digest();
    factoryMap.put("SHA-224", new CombinedHandler(0, (byte) 0));
    new Sha256Digest();
    factoryMap.put("SHA-256", new MediaCodecSupport(0, (byte) 0));
    new Sha384Digest();
    factoryMap.put("SHA-384", new CombinedHandler(1, (byte) 0));
    new Sha512Digest();
    factoryMap.put("SHA-512", new MediaCodecSupport(1, (byte) 0));
    /* sha3 shasums */
    factoryMap.put(new Sha3Digest(224).getAlgorithmName(), new CombinedHandler(2, (byte) 0));
    factoryMap.put(new Sha3Digest(256).getAlgorithmName(), new MediaCodecSupport(2, (byte) 0));
    factoryMap.put(new Sha3Digest(384).getAlgorithmName(), new CombinedHandler(3, (byte) 0));
    factoryMap.put(new Sha3Digest(512).getAlgorithmName(), new GlideComponentFactory(27));
    /* sha3 shakes */
    factoryMap.put(new ShakeDigest(128).getAlgorithmName(), new MultiSource(28));
    factoryMap.put(new ShakeDigest(256).getAlgorithmName(), new GlideComponentFactory(28));
  }
}
