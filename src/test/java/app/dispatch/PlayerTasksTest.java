/*
 * Drives player tasks through TaskRunnable and a main-looper HandlerPoster, recording each
 * listener and analytics callback as an id and event pair. The tests check the state the player
 * keeps, which ids fire, and how playback updates, renderer events and queued messages are applied
 * or skipped.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import callbacks.CountersEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import media.FrameSize;
import media.MediaFormat;
import media.MediaTimeline;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import player.*;
import source.PeriodId;

@RunWith(RobolectricTestRunner.class)
public class PlayerTasksTest {
  private final PeriodId period = new PeriodId("p", -1);
  private final PlayerCore player =
      new PlayerCore(new PlaybackState(new MediaTimeline(Map.of()), period, 0, 0));
  private final HandlerPoster poster =
      new HandlerPoster(new Handler(Looper.getMainLooper()), new RendererCallbacks(player));
  private final List<Object> ids = new ArrayList<>();
  private final List<Object> events = new ArrayList<>();

  {
    // Player listeners and analytics listeners feed the same two lists, so ids from either source
    // interleave in the order they fire.
    player.listeners.listeners.add(this::record);
    player.analytics.listeners.listeners.add(this::record);
  }

  private void record(Object id, Object event) {
    ids.add(id);
    events.add(event);
  }

  /**
   * The acks value counts against the player's pendingAcks, and both positions of the new state
   * are startUs.
   */
  private InfoUpdate update(MediaTimeline timeline, long startUs, int acks) {
    return new InfoUpdate(new PlaybackState(timeline, period, startUs, startUs), acks, true, 3);
  }

  @Test
  public void frameSizeIsHeldAndSentAsEvent25() {
    FrameSize size = new FrameSize();
    // A poster with no handler delivers nothing, so only the second post gives the single event 25
    // once the looper idles.
    new HandlerPoster(null, poster.owner).postSource(size);
    poster.postSource(size);
    shadowOf(Looper.getMainLooper()).idle();
    assertSame(size, player.frameSize);
    assertEquals(List.of(25), ids);
    assertSame(size, ((FrameSizeEvent) events.get(0)).frameSize);
  }

  @Test
  public void rendererEventsReachAnalytics() {
    PeriodId reading = new PeriodId("r", -1);
    player.analytics.tracker.readingPeriod = reading;
    RendererCounters counters = new RendererCounters();
    MediaFormat format = new MediaFormat();
    poster.postUpdate(counters);
    // The posted format task runs after the counters update, giving ids 1013 and then 1017. The
    // direct kind 2 run then clears the input format and adds 1020.
    poster.handler.post(new TaskRunnable(poster, format, null));
    shadowOf(Looper.getMainLooper()).idle();
    assertSame(format, player.inputFormat);
    new TaskRunnable(2, poster, counters).run();
    assertNull(player.inputFormat);
    assertEquals(List.of(1013, 1017, 1020), ids);
    CountersEvent event = (CountersEvent) events.get(2);
    assertSame(counters, event.counters);
    // Analytics events carry the tracker's reading period, not the player's period p.
    assertEquals(reading, event.context.periodId);
    assertEquals(reading, player.analytics.contexts.get(1013).periodId);
  }

  @Test
  public void playbackUpdateWaitsForAllAcksThenReportsTheWindowPosition() {
    SourceHolder holder = new SourceHolder();
    player.sourceHolders.add(holder);
    // With two acks pending, the first update acknowledges one and is held back. The second update
    // brings the count to zero, and the held state is applied.
    player.pendingAcks = 2;
    MediaTimeline sub = new MediaTimeline(Map.of("p", 500_000L));
    InfoUpdate update = update(new PlaylistTimeline(sub), 2_000_000, 1);
    new TaskRunnable(26, player, update).run();
    assertNotSame(update.state, player.playbackState);
    new TaskRunnable(26, player, new InfoUpdate(update.state, 1, false, 0)).run();
    assertSame(update.state, player.playbackState);
    assertSame(sub, holder.timeline);
    assertEquals(List.of(11), ids);
    // The position is the 2_000_000 start plus the 500_000 that the sub-timeline gives period p,
    // and it is reported once under id 11.
    assertEquals(2_500_000L, events.get(0));
  }

  @Test
  public void discontinuityAtTheCurrentPositionIsSuppressed() {
    // The new state keeps position 0, the same as the current one, so no event fires. Applying it
    // resets maskingIndex to -1.
    player.playbackState = new PlaybackState(new MediaTimeline(Map.of("p", 0L)), period, 0, 0);
    player.maskingIndex = 4;
    InfoUpdate update = update(new MediaTimeline(Map.of()), 0, 0);
    new TaskRunnable(26, player, update).run();
    assertSame(update.state, player.playbackState);
    assertEquals(-1, player.maskingIndex);
    assertTrue(ids.isEmpty());
  }

  @Test(expected = IllegalStateException.class)
  public void timelinesAndSourceHoldersMustMatchInCount() {
    // The playlist holds one timeline but the player has no source holders, so the counts differ.
    new TaskRunnable(26, player, update(new PlaylistTimeline(new MediaTimeline(Map.of("p", 0L))), 0, 0))
        .run();
  }

  @Test
  public void playerMessageIsDeliveredAndProcessedEvenWhenItFailsUnlessCancelled() {
    QueuedMessage message = new QueuedMessage(this::record, 7, "payload");
    new TaskRunnable(27, new PlaybackLoop(), message).run();
    assertEquals(List.of(7), ids);
    assertEquals(List.of("payload"), events);
    assertTrue(message.delivered && message.processed);
    QueuedMessage failing =
        new QueuedMessage((type, payload) -> { throw new PlayerFailure(); }, 1, null);
    assertThrows(
        RuntimeException.class, () -> new TaskRunnable(27, new PlaybackLoop(), failing).run());
    assertTrue(failing.processed);
    QueuedMessage cancelled = new QueuedMessage(this::record, 3, null);
    cancelled.cancelled = true;
    new TaskRunnable(27, new PlaybackLoop(), cancelled).run();
    assertEquals(List.of(7), ids);
    assertFalse(cancelled.processed);
  }
}
