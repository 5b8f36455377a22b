/*
 * Thread-safe counts of recorded and dropped exceptions, both starting at zero.
 */
package counters;

import java.util.concurrent.atomic.AtomicInteger;

public final class ExceptionCounters {
  public final AtomicInteger recorded = new AtomicInteger();
  public final AtomicInteger dropped = new AtomicInteger();
}
