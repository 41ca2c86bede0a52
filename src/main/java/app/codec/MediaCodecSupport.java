/*
 * Bundles small interface implementations behind one placeholder mode: codec lookups through
 * MediaCodecList, a MIME switch that builds metadata decoders, and a version choice in
 * resolveMatch that asks the remote side first in mode 17. The int constructor validates its
 * argument and works out modular inverses with Newton iteration and modularInverse. Most other
 * members are empty or return constants.
 */
package app.codec;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import androidx.media3.common.Format;

import ait.DvbAitDecoder;

import codecs.Configurable;

import common.Emptyable;

import decoding.Decodable;

import emsg.EmsgDecoder;

import events.Callback;
import events.Sink;

import feature.Feature;

import icy.IcyDecoder;

import id3.Id3Decoder;

import java.util.HashMap;

import lifecycle.Releasable;

import metadata.Decoder;

import metrics.Countable;

import refresh.Disposable;
import refresh.FragmentRefreshRunnable;

import scte35.Scte35Decoder;

import com.google.android.gms.tasks.Tasks;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import versioning.DeleteApiResult;
import versioning.DropboxApiWrapper;
import versioning.VersionSelector;

/**
 * Several small implementations in one class, among them access to the
 * platform's {@link MediaCodecList} and metadata decoders by MIME type;
 * {@link #placeholder} tells which behaviour an instance has.
 */
public final class MediaCodecSupport implements Emptyable, Configurable, Countable, Feature, Decodable, SuccessContinuation, Releasable, Disposable, VersionSelector, Callback, Sink {
  public final int placeholder;

  public MediaCodecSupport(int flags) {
    placeholder = 16;
    HashMap<Integer, Integer> divisors = new HashMap<>();
    if ((~0xfffe & flags) != 1) {// flags must be odd and fit in 16 bits
      throw new IllegalArgumentException();
    }
    int divide = flags - 2;
    final int k = 32 - Integer.numberOfLeadingZeros(divide); // number of bits
    // Newton iteration: inverse of -flags modulo 2^32
    int i = -flags;
    // An odd number is its own inverse modulo 8, so i is right to 3 bits and each Newton step x(2
    // - ix) doubles that: 6, 12, 24, 48, covering all 32.
    int inv = (2 - i * i) * i;
    inv = (2 - i * inv) * inv;
    inv = (2 - i * inv) * inv;
    inv = (2 - i * inv) * inv;
    // Each pass looks at 1 << (bit - 1) and, where divide has this bit set, divide's bits below
    // it, keeping values of 64 or more not yet present; for flags 257, divide is 255, k is 8, and
    // bit 7 adds 64 and 127.
    for (int bit = 1; bit < k; bit++) {
      int p = 1 << bit - 1;
      if (p >= 64 && !divisors.containsKey(p)) {
        divisors.put(p, modularInverse(flags, inv, p));
      }
      int mask = 1 << bit;
      if ((divide & mask) != 0) {
        p = (mask - 1) & divide;
        if (p >= 64 && !divisors.containsKey(p)) {
          divisors.put(p, modularInverse(flags, inv, p));
        }
      }
    }
  }

  /**
   * Returns a value congruent to 2^-k modulo d when d*m is -1 modulo 2^32: each round adds q*d
   * with q = m*inv, which clears the low bits, then shifts them off exactly. Example: d 3, m
   * 0x55555555, k 1 gives q 1 and (3 + 1) >>> 1 = 2, and 2*2 is 1 mod 3.
   */
  public static int modularInverse(int d, int m, int k) {
    int inv = 1;
    for (; k >= 32; k -= 32) {
      inv = (int) ((0xffffffffL & m * inv) * d + inv >>> 32);
    }
    // -1 >>> -k keeps the low k bits because int shifts use the distance mod 32, so this last
    // round divides by 2^k instead of 2^32.
    if (k > 0) {
      return (int) ((0xffffffffL & (m * inv & -1 >>> -k)) * d + inv >>> k);
    }
    return inv;
  }

  @Override
  public void clear() {

  }

  @Override
  public MediaCodecInfo getCodecInfo(int index) {
    return MediaCodecList.getCodecInfoAt(index);
  }

  @Override
  public String getDefaultName() {
    return null;
  }

  @Override
  public void configure(FragmentRefreshRunnable format, boolean prefer) {

  }

  @Override
  public DeleteApiResult resolveMatch(Context context, String packageName, DropboxApiWrapper callback) {
    // Priority -1 stands for local and 1 for remote; in case 17 a field whose query is skipped
    // keeps whatever the new DeleteApiResult starts with.
    switch (placeholder) {
      case 17: {
        // Remote version first; the local one only when there is no remote one.
        DeleteApiResult result = new DeleteApiResult();
        if ((result.flag = callback.queryFlag(context, packageName, true)) != 0) {
          result.priority = 1;
        } else if ((result.available = callback.queryAvailable(context, packageName)) != 0) {
          result.priority = -1;
        }
        return result;
      }
      default: {
        // Picks the higher version; ties go to the local one.
        DeleteApiResult result = new DeleteApiResult();
        result.available = callback.queryAvailable(context, packageName);
        int priority = 1;
        // queryFlag always gets true here: local 0 with remote 2 gives priority 1, while 4 and 4
        // give -1.
        int remote = callback.queryFlag(context, packageName, true);
        result.flag = remote;
        int local = result.available;
        if (local == 0 && remote == 0) {
          result.priority = 0;
          return result;
        }
        if (local >= remote) {
          priority = -1;
        }
        result.priority = priority;
        return result;
      }
    }
  }

  @Override
  public boolean isSecurePlaybackSupported(String mimeType, String mime,
      MediaCodecInfo.CodecCapabilities capabilities) {
    // capabilities is not consulted; only the feature and MIME pair tested here returns true.
    return "secure-playback".equals(mimeType) && "video/avc".equals(mime);
  }

  @Override
  public void setDelay(long delay) {

  }

  @Override
  public boolean isSupported(FragmentRefreshRunnable format) {
    return false;
  }

  @Override
  public boolean isFormatSupported(String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
    return false;
  }

  @Override
  public int countCodecs() {
    return MediaCodecList.getCodecCount();
  }

  @Override
  public void setSchedule(long timestamp, String message) {

  }

  @Override
  public Task then(Object result) {
    // Completes at once with Boolean.TRUE whatever result it receives.
    return Tasks.forResult(Boolean.TRUE);
  }

  @Override
  public boolean isEnabled() {
    return false;
  }

  public Decoder createDecoder(Format format) {
    String sampleMimeType = format.l;
    // The MIME string comes from format.l; null or any type not listed reaches the exception,
    // whose message shows the value.
    if (sampleMimeType != null) {
      switch (sampleMimeType) {
        case "application/id3":
          return new Id3Decoder();
        case "application/x-emsg":
          return new EmsgDecoder();
        case "application/x-scte35":
          return new Scte35Decoder();
        case "application/x-icy":
          return new IcyDecoder();
        case "application/vnd.dvb.ait":
          return new DvbAitDecoder();
        default:
          // Do nothing.
      }
    }
    throw new IllegalArgumentException(
        "Attempted to create decoder for unsupported MIME type: " + sampleMimeType);
  }

  public boolean isMetadataMimeType(Format format) {
    String mimeType = format.l;
    // These are the same five types createDecoder handles, so true means createDecoder will not
    // reach its IllegalArgumentException; null gives false.
    return "application/id3".equals(mimeType)
        || "application/x-emsg".equals(mimeType)
        || "application/x-scte35".equals(mimeType)
        || "application/x-icy".equals(mimeType)
        || "application/vnd.dvb.ait".equals(mimeType);
  }

  @Override
  public String toString() {
    // Only mode 13 has its own text; other modes use Object's default.
    switch (placeholder) {
      case 13:
        return "SOME";
    }
    return super.toString();
  }

  public MediaCodecSupport(int mode, byte marker) {
    placeholder = mode;
  }
}
