/*
 * Bundles renderer counters with their analytics context and an integer type, all three fixed when
 * the event is built.
 */
package callbacks;

import analytics.EventContext;
import player.RendererCounters;

public final class CountersEvent {
  public final EventContext context;
  public final RendererCounters counters;
  public final int type;

  public CountersEvent(EventContext context, RendererCounters counters, int type) {
    this.context = context;
    this.counters = counters;
    this.type = type;
  }
}
