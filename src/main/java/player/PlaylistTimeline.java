/*
 * Merges several timelines into one whose offset map is the union of theirs, and keeps the
 * original timelines; with no arguments the map is empty and isEmpty returns true.
 */
package player;

import java.util.HashMap;
import media.MediaTimeline;

/** Holds the periods of all its sub-timelines. */
public final class PlaylistTimeline extends MediaTimeline {
  public final MediaTimeline[] timelines;

  public PlaylistTimeline(MediaTimeline... timelines) {
    super(new HashMap<>());
    // Where two timelines share a uid, the later timeline's offset wins, because putAll overwrites
    // the earlier entry.
    for (MediaTimeline timeline : timelines) windowOffsetsUs.putAll(timeline.windowOffsetsUs);
    this.timelines = timelines;
  }
}
