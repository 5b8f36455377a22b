/*
 * Snapshot of playback that cannot change after construction: the timeline, the current period id,
 * a position, and the start of a discontinuity.
 */
package player;

import media.MediaTimeline;
import source.PeriodId;

public final class PlaybackState {
  public final MediaTimeline timeline;
  public final PeriodId periodId;
  public final long positionUs;
  public final long discontinuityStartUs;

  public PlaybackState(MediaTimeline timeline, PeriodId periodId, long positionUs, long discontinuityStartUs) {
    this.timeline = timeline;
    this.periodId = periodId;
    this.positionUs = positionUs;
    this.discontinuityStartUs = discontinuityStartUs;
  }
}
