/*
 * State for a tracked entry: an action to apply, an owner reference, and an id that is readable
 * only through getId.
 */
package entries;

import refs.Ref;

public final class EntryState {
  public final Runnable apply;
  public final Ref owner;
  private final String id;

  public EntryState(Runnable apply, Ref owner, String id) {
    this.apply = apply;
    this.owner = owner;
    this.id = id;
  }

  public String getId() {
    return id;
  }
}
