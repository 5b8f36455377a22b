/*
 * Holds a replaceable media timeline that is null until assigned.
 */
package player;

public final class SourceHolder {
  public media.MediaTimeline timeline;
}
