/*
 * Carries the period an analytics event relates to, fixed at construction.
 */
package analytics;

import source.PeriodId;

public final class EventContext {
  public final PeriodId periodId;

  public EventContext(PeriodId periodId) {
    this.periodId = periodId;
  }
}
