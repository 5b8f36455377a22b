/*
 * Entry with a replaceable state that starts null and a fixed change callback.
 */
package entries;

public final class TrackedEntry {
  public EntryState state;
  public final Runnable onChange;

  public TrackedEntry(Runnable onChange) {
    this.onChange = onChange;
  }
}
