/*
 * Pairs a crash controller with a set of exception counters, both references fixed at
 * construction.
 */
package crash;

import counters.ExceptionCounters;

public final class CrashReporter {
  public final CrashController controller;
  public final ExceptionCounters counters;

  public CrashReporter(CrashController controller, ExceptionCounters counters) {
    this.controller = controller;
    this.counters = counters;
  }
}
