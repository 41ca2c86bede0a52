/*
 * Pairs a set of track flags with the MediaPeriodInfo for each flagged key. Only the entries from
 * the given states whose keys appear in tracks are copied into a new array.
 */
package app.media;

import app.player.FlagArray;

import android.util.SparseArray;

import java.util.Objects;

public final class TrackStreamState {
  public final FlagArray tracks;
  public final SparseArray<MediaPeriodInfo> states;

  public TrackStreamState(
      FlagArray tracks, SparseArray<MediaPeriodInfo> states) {
    this.tracks = tracks;
    SparseArray<MediaPeriodInfo> associatedStates = new SparseArray<>(tracks.flags.size());
    for (int i = 0; i < tracks.flags.size(); i++) {
      int trackGroupIndex = tracks.keyAt(i);
      MediaPeriodInfo state = states.get(trackGroupIndex);
      // Every key in tracks must have a state. A missing one throws NullPointerException during
      // construction.
      Objects.requireNonNull(state);
      associatedStates.append(trackGroupIndex, state);
    }
    this.states = associatedStates;
  }

  public final boolean isSelected(int trackIndex) {
    // trackIndex is looked up in the flags directly, not in the copied states.
    return tracks.flags.get(trackIndex);
  }
}
