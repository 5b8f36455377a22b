/*
 * Wraps an event's name string, fixed at construction.
 */
package events;

public final class EventName {
  public final String value;

  public EventName(String value) {
    this.value = value;
  }
}
