/*
 * Sets up a player with one source holder and one pending ack, so a single kind 26 update that
 * acknowledges one is applied at once and its events are printed. The kind 11 run then puts the
 * callable's result into the holder's future, and get returns called.
 */
package example;

import app.dispatch.TaskRunnable;
import java.util.Map;
import java.util.concurrent.Callable;
import media.MediaTimeline;
import player.InfoUpdate;
import player.PlaybackState;
import player.PlayerCore;
import player.PlaylistTimeline;
import player.SourceHolder;
import source.PeriodId;
import tasks.TaskHolder;

/** Runs a playback update (kind 26) and a callable into a task (kind 11), and prints the results. */
public final class Example {
  public static void main(String[] args) throws Exception {
    PeriodId period = new PeriodId("period", -1);
    PlayerCore player = new PlayerCore(new PlaybackState(new MediaTimeline(Map.of()), period, 0, 0));
    player.sourceHolders.add(new SourceHolder());
    player.pendingAcks = 1;
    player.listeners.listeners.add((id, event) -> System.out.println("event " + id + ": " + event));
    // The sub-timeline gives period an offset of 500_000, which is added to the 2_000_000 start of
    // the new state.
    MediaTimeline timeline = new PlaylistTimeline(new MediaTimeline(Map.of("period", 500_000L)));
    PlaybackState state = new PlaybackState(timeline, period, 2_000_000, 2_000_000);
    new TaskRunnable(26, player, new InfoUpdate(state, 1, true, 0)).run();
    System.out.println("state applied: " + (player.playbackState == state));

    TaskHolder holder = new TaskHolder();
    new TaskRunnable(11, (Callable<String>) () -> "called", holder).run();
    System.out.println("task: " + holder.future.get());
  }
}
