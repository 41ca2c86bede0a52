/*
 * Bundles small interface implementations in one class, where the placeholder mode chosen by the
 * constructor decides how resolveMatch weighs a local against a remote version. queryAvailable and
 * queryFlag hand those lookups to Section, and since the class is itself a DropboxApiWrapper, an
 * instance can serve as the callback that resolveMatch queries. Most other members return
 * constants, do nothing or throw.
 */
package app.codec;

import android.animation.ValueAnimator;
import android.content.Context;

import java.lang.ref.ReferenceQueue;

import com.fasterxml.jackson.core.util.JacksonFeature;

import net.schmizz.sshj.common.SSHException;

import app.animation2.Keyframe;

import common.Emptyable;

import extractor.ReferenceHolder;
import extractor.Spec;
import extractor.Target;

import feature.Feature;

import refs.BaseViewHolder;
import refs.KeyedReference;
import refs.ReferenceSlot;

import remote.RemoteConfigLoader;

import scroll.ScrollListener;

import sizing.Sizeable;

import support.Callbacks;

import versioning.DeleteApiResult;
import versioning.DropboxApiWrapper;
import versioning.Section;
import versioning.VersionSelector;

/**
 * Several small implementations in one class; {@link #placeholder} tells
 * which behaviour an instance has.
 */
public final class CombinedHandler implements Emptyable, ScrollListener, Feature, Sizeable, RemoteConfigLoader, ReferenceHolder, DropboxApiWrapper, VersionSelector, Callbacks {
  /**
   * Mode 18 selects the local-first branch of resolveMatch; every other value selects the version
   * comparison.
   */
  public final int placeholder;

  public CombinedHandler(int mode, byte marker) {
    this.placeholder = mode;
  }

  public static CombinedHandler combineFeatures(JacksonFeature[] features) {
    // features[0] is read only on this path, where length exceeds 31; an empty array passes and
    // yields mask 0.
    if (features.length > 31) {
      throw new IllegalArgumentException(String.format(
          "Can not use type `%s` with JacksonFeatureSet: too many entries (%d > 31)",
          features[0].getClass().getName(), features.length));
    }
    int bitfield = 0;
    for (JacksonFeature f : features) {
      // Only default-on features add their mask: masks 1 and 4, both on by default, give 5.
      if (f.enabledByDefault()) {
        bitfield |= f.getMask();
      }
    }
    return new CombinedHandler(bitfield);
  }

  @Override
  public boolean isScrolling(float offset) {
    throw new IllegalStateException("not implemented");
  }

  @Override
  public void setTarget(Target src) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Keyframe createHolder() {
    throw new IllegalStateException("not implemented");
  }

  @Override
  public boolean supportsProgress(float progress) {
    return false;
  }

  @Override
  public DeleteApiResult resolveMatch(Context context, String packageName, DropboxApiWrapper callback) {
    // Priority -1 stands for local and 1 for remote; in case 18 a field whose query is skipped
    // keeps whatever the new DeleteApiResult starts with.
    switch (placeholder) {
      case 18: {
        // Local version first; the remote one only when there is no local one.
        DeleteApiResult result = new DeleteApiResult();
        // The assignment in the test records the local value, so queryFlag runs only when that
        // value is 0.
        if ((result.available = callback.queryAvailable(context, packageName)) != 0) {
          result.priority = -1;
        } else if ((result.flag = callback.queryFlag(context, packageName, true)) != 0) {
          result.priority = 1;
        }
        return result;
      }
      default: {
        // Picks the higher version; ties go to the local one.
        DeleteApiResult result = new DeleteApiResult();
        result.available = callback.queryAvailable(context, packageName);
        int priority = 1;
        int local = 0;
        int remote;
        // queryFlag gets false as its last argument when a local value exists, and true otherwise.
        if (result.available != 0) {
          remote = callback.queryFlag(context, packageName, false);
        } else {
          remote = callback.queryFlag(context, packageName, true);
        }
        result.flag = remote;
        if (result.available == 0) {
          if (remote == 0) {
            result.priority = 0;
            return result;
          }
        } else {
          local = result.available;
        }
        // Trace: local 5 with remote 3 gives -1, local 3 with remote 5 gives 1, and equal values 4
        // and 4 give -1.
        if (local >= remote) {
          priority = -1;
        }
        result.priority = priority;
        return result;
      }
    }
  }

  @Override
  public int queryFlag(Context context, String packageName, boolean defaultValue) {
    return Section.checkFlag(context, packageName, defaultValue);
  }

  @Override
  public float getScale() {
    return 1.0F;
  }

  @Override
  public Throwable mapException(Exception source) {
    // An SSHException comes back as the same instance; anything else becomes the cause of a new
    // one.
    if (source instanceof SSHException) {
      return (SSHException) source;
    }
    return new SSHException(source);
  }

  @Override
  public int queryAvailable(Context context, String packageName) {
    return Section.checkAvailable(context, packageName);
  }

  @Override
  public boolean isEmpty() {
    return true;
  }

  @Override
  public void reset() {
    throw new UnsupportedOperationException();
  }

  @Override
  public float getOffset() {
    return 0.0F;
  }

  /**
   * Passes element, index and queue to a new KeyedReference and returns its slot field, not the
   * reference itself.
   */
  public ReferenceSlot createReference(BaseViewHolder element, int index, ReferenceQueue queue) {
    return new KeyedReference(element, index, queue).slot;
  }

  @Override
  public Spec createSpec(int portraitWidthPx, int portraitHeightPx) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onScrollLimit(int maxOverScrollX, int maxOverScrollY, int x, boolean isTouchScroll) {

  }

  @Override
  public void onScrollProgress(int deltaX, int deltaY, int totalX, int totalY) {

  }

  // The feature mask is not kept; instances made this way run in mode 6.
  public CombinedHandler(int flags) {
    this.placeholder = 6;
  }

  /**
   * Neither argument is kept; only mode 7 is recorded.
   */
  public CombinedHandler(int[] values, ValueAnimator animator) {
    this.placeholder = 7;
  }
}
