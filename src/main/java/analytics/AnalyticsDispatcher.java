/*
 * Builds event contexts for periods and sends analytics events to its listeners, first recording
 * each event's context in a map keyed by event id.
 */
package analytics;

import java.util.HashMap;
import java.util.Map;
import player.ListenerSet;
import source.PeriodId;

public final class AnalyticsDispatcher {
  public final PeriodTracker tracker = new PeriodTracker();
  public final ListenerSet listeners = new ListenerSet();
  /**
   * Holds only the latest context per event id, because a later dispatch with the same id replaces
   * it.
   */
  public final Map<Integer, EventContext> contexts = new HashMap<>();

  public EventContext contextFor(PeriodId periodId) {
    // Creates a new context on every call; none is cached or reused.
    return new EventContext(periodId);
  }

  public EventContext currentContext() {
    return contextFor(tracker.playingPeriod);
  }

  /** Keeps the context under the event id, then sends the event to the listeners. */
  public void dispatch(EventContext context, int eventId, Object event) {
    // Storing before sending lets a listener already find this event's context while it handles
    // the event.
    contexts.put(eventId, context);
    listeners.sendEvent(eventId, event);
  }
}
