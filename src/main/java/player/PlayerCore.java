package player;

import analytics.AnalyticsDispatcher;
import java.util.ArrayList;
import java.util.List;
import media.FrameSize;
import media.MediaFormat;
import media.PeriodInfo;

public final class PlayerCore {
  public FrameSize frameSize;
  public MediaFormat inputFormat;
  public PlaybackState playbackState;
  public int pendingAcks;
  public int discontinuityReason;
  public boolean pendingDiscontinuity;
  public int maskingIndex;
  public long maskingPositionMs;
  public final ListenerSet listeners = new ListenerSet();
  public final AnalyticsDispatcher analytics = new AnalyticsDispatcher();
  public final List<SourceHolder> sourceHolders = new ArrayList<>();
  /**
   * One shared PeriodInfo: each getPeriod call into it overwrites the previous offset.
   */
  public final PeriodInfo period = new PeriodInfo();

  public PlayerCore(PlaybackState playbackState) {
    this.playbackState = playbackState;
  }

  /**
   * Stores the state and, on a position discontinuity, sends listeners event 11 with the position;
   * the timeline change, discontinuity and media item transition reasons are not used.
   */
  public void applyState(
      PlaybackState state,
      int timelineChangeReason,
      boolean positionDiscontinuity,
      int discontinuityReason,
      long discontinuityPositionUs,
      int mediaItemTransitionReason) {
    // Replaced before listeners run, so they already see the new state.
    playbackState = state;
    // The position is boxed as a Long before listeners receive it.
    if (positionDiscontinuity) listeners.sendEvent(11, discontinuityPositionUs);
  }
}
