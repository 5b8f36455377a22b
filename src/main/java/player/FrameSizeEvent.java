/*
 * Event carrying a frame size, fixed when built.
 */
package player;

import media.FrameSize;

public final class FrameSizeEvent {
  public final FrameSize frameSize;

  public FrameSizeEvent(FrameSize frameSize) {
    this.frameSize = frameSize;
  }
}
