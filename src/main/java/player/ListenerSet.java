package player;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public final class ListenerSet {
  public final List<BiConsumer<Integer, Object>> listeners = new ArrayList<>();

  /** Hands the event to each listener in order. */
  public void sendEvent(int eventId, Object event) {
    // A listener that throws stops delivery to the rest; adding a listener during delivery throws.
    for (BiConsumer<Integer, Object> listener : listeners) listener.accept(eventId, event);
  }
}
