/*
 * Holds a reference to the player core, fixed at construction.
 */
package player;

public final class RendererCallbacks {
  public final PlayerCore player;

  public RendererCallbacks(PlayerCore player) {
    this.player = player;
  }
}
