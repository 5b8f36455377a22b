/*
 * Holds one executor service named background, fixed at construction.
 */
package workers;

import java.util.concurrent.ExecutorService;

public final class Workers {
  public final ExecutorService background;

  public Workers(ExecutorService background) {
    this.background = background;
  }
}
