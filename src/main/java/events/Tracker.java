package events;

import java.util.ArrayList;
import java.util.List;

public final class Tracker {
  /** Events queued for sending. */
  public final List<TrackEvent> queue = new ArrayList<>();

  /** Queues the event; the last two arguments are not used. */
  public void track(TrackEvent event, Object unused1, Object unused2) {
    // This class never removes from the queue; it grows with each tracked event.
    queue.add(event);
  }
}
