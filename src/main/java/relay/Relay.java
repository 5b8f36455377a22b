package relay;

import app.dispatch.TaskRunnable;
import java.util.concurrent.Executor;

/** One link of a chain; the last relay is a subclass that overrides accept. */
public class Relay {
  public final Relay next;
  public final Executor executor;

  public Relay(Relay next, Executor executor) {
    this.next = next;
    this.executor = executor;
  }

  /** Hands the value on to the next relay through the executor. */
  public void accept(Object value) {
    // If the executor drops the task, the value never reaches the next relay.
    executor.execute(new TaskRunnable(12, this, value));
  }
}
