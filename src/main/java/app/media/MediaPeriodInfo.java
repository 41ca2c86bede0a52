/*
 * An immutable value bundling a playback position: the current and last timeline with their period
 * index and period id, the window index, the event time, and the playback and buffered positions
 * in milliseconds. equals and hashCode both cover all ten fields, so two instances match only when
 * every field matches.
 */
package app.media;

import app.player.Timeline;
import app.source.PeriodId;
import app.util.Equality;

import java.util.Arrays;

public final class MediaPeriodInfo {
  public final long windowIndex;
  public final Timeline timeline;
  public final int periodIndex;
  public final PeriodId mediaPeriodId;
  public final long eventTimeMs;
  public final Timeline lastTimeline;
  public final int lastPeriodIndex;
  public final PeriodId lastMediaPeriodId;
  public final long positionMs;
  public final long bufferedPositionMs;

  public MediaPeriodInfo(
      long windowIndex,
      Timeline timeline,
      int periodIndex,
      PeriodId mediaPeriodId,
      long eventTimeMs,
      Timeline lastTimeline,
      int lastPeriodIndex,
      PeriodId lastMediaPeriodId,
      long positionMs,
      long bufferedPositionMs) {
    this.windowIndex = windowIndex;
    this.timeline = timeline;
    this.periodIndex = periodIndex;
    this.mediaPeriodId = mediaPeriodId;
    this.eventTimeMs = eventTimeMs;
    this.lastTimeline = lastTimeline;
    this.lastPeriodIndex = lastPeriodIndex;
    this.lastMediaPeriodId = lastMediaPeriodId;
    this.positionMs = positionMs;
    this.bufferedPositionMs = bufferedPositionMs;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // An exact class match is required, not instanceof, so only another MediaPeriodInfo can be
    // equal.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    MediaPeriodInfo that = (MediaPeriodInfo) obj;
    // The six primitive fields are compared with == first. The four reference fields are delegated
    // to Equality.areEqual, so any of them can be null without this method itself dereferencing
    // it.
    return windowIndex == that.windowIndex
        && periodIndex == that.periodIndex
        && eventTimeMs == that.eventTimeMs
        && lastPeriodIndex == that.lastPeriodIndex
        && positionMs == that.positionMs
        && bufferedPositionMs == that.bufferedPositionMs
        && Equality.areEqual(timeline, that.timeline)
        && Equality.areEqual(mediaPeriodId, that.mediaPeriodId)
        && Equality.areEqual(lastTimeline, that.lastTimeline)
        && Equality.areEqual(lastMediaPeriodId, that.lastMediaPeriodId);
  }

  @Override
  public final int hashCode() {
    // Primitives are boxed into the array, and Arrays.hashCode combines the element hashes in this
    // order. Objects that are equal under equals get the same hash only if Equality.areEqual
    // agrees with each reference field's own equals.
    return Arrays.hashCode(
        new Object[] {
          windowIndex,
          timeline,
          periodIndex,
          mediaPeriodId,
          eventTimeMs,
          lastTimeline,
          lastPeriodIndex,
          lastMediaPeriodId,
          positionMs,
          bufferedPositionMs
        });
  }
}
