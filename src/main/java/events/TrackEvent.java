package events;

import org.json.JSONObject;

public final class TrackEvent {
  public final EventName name;
  /**
   * Kept by reference, so later edits to the object show here.
   */
  public final JSONObject values;

  /** The last two arguments are not stored. */
  public TrackEvent(EventName name, JSONObject values, Object unused1, Object unused2) {
    this.name = name;
    this.values = values;
  }
}
