/*
 * Mutable holder for a period's window offset, filled in by MediaTimeline.getPeriod.
 */
package media;

public final class PeriodInfo {
  public long windowOffsetUs;
}
