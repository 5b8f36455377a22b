/*
 * Event payload carrying a single integer index, fixed at construction.
 */
package analytics;

public final class IndexedEvent {
  public final int index;

  public IndexedEvent(int index) {
    this.index = index;
  }
}
