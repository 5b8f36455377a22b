/*
 * Keeps entries in active and pending sets plus an index by id, and lets callers fire an entry's
 * change callback.
 */
package components;

import entries.TrackedEntry;
import java.util.HashMap;
import java.util.HashSet;

public final class Registry {
  public final HashSet<TrackedEntry> active = new HashSet<>();
  public final HashSet<TrackedEntry> pending = new HashSet<>();
  public final HashMap<String, TrackedEntry> byId = new HashMap<>();

  public void refresh(TrackedEntry entry) {
    // Runs the callback on the calling thread, so any exception it throws reaches the caller.
    entry.onChange.run();
  }
}
