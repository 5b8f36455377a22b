/*
 * Bundles a playback state with a count of acknowledgements, whether a discontinuity occurred, and
 * that discontinuity's reason code, all fixed at construction.
 */
package player;

public final class InfoUpdate {
  public final PlaybackState state;
  public final int acks;
  public final boolean hasDiscontinuity;
  public final int discontinuityReason;

  public InfoUpdate(PlaybackState state, int acks, boolean hasDiscontinuity, int discontinuityReason) {
    this.state = state;
    this.acks = acks;
    this.hasDiscontinuity = hasDiscontinuity;
    this.discontinuityReason = discontinuityReason;
  }
}
