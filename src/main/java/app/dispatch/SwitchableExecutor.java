/*
 * Executor whose fixed mode decides, for each task, whether to drop it or to run it synchronously
 * on the calling thread.
 */
package app.dispatch;

import java.util.concurrent.Executor;

public final class SwitchableExecutor implements Executor {
  public final int mode;

  public SwitchableExecutor(int mode) {
    this.mode = mode;
  }

  @Override
  public final void execute(Runnable r) {
    switch (mode) {
      case 0:
        // Mode 0 drops the task without running it.
        break;
      default:
        // The task runs inline, so execute returns only after it finishes, and any exception it
        // throws reaches the caller.
        r.run();
        break;
    }
  }

  private final void discard(Runnable r) {}
}
