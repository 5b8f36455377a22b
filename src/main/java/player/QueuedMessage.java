/*
 * A message for a target, carrying a type and a payload, plus flags that record whether it was
 * delivered, processed or cancelled.
 */
package player;

public final class QueuedMessage {
  public interface Target {
    void handleMessage(int type, Object payload) throws PlayerFailure;
  }

  public final Target target;
  public final int type;
  public final Object payload;
  public boolean delivered, processed, cancelled;

  public QueuedMessage(Target target, int type, Object payload) {
    this.target = target;
    this.type = type;
    this.payload = payload;
  }

  public synchronized void markProcessed(boolean delivered) {
    // The OR-assignment keeps delivered true once it is set, so a later call with false cannot
    // clear it.
    this.delivered |= delivered;
    processed = true;
  }
}
