/*
 * Mutable record of the playing and reading periods, both null until set; the dispatcher's
 * currentContext reads playingPeriod.
 */
package analytics;

public final class PeriodTracker {
  public source.PeriodId playingPeriod, readingPeriod;
}
