/*
 * Forwards renderer notifications to an Android Handler by wrapping each one in a TaskRunnable,
 * which later updates the owner's player or analytics on that handler's thread. When the handler
 * is null, the notification is dropped.
 */
package app.dispatch;

import media.FrameSize;

import player.RendererCallbacks;
import player.RendererCounters;

import android.os.Handler;

public final class HandlerPoster {
  public final RendererCallbacks owner;
  public final Handler handler;

  public HandlerPoster(Handler handler, RendererCallbacks owner) {
    this.handler = handler;
    this.owner = owner;
  }

  /**
   * Kind 29 has no case of its own in TaskRunnable.run, so it reaches the default branch, which
   * dispatches analytics event 1013.
   */
  public void postUpdate(RendererCounters update) {
    synchronized (update) {}
    if (handler != null) handler.post(new TaskRunnable(29, this, update));
  }

  public void postSource(FrameSize source) {
    if (handler != null) handler.post(new TaskRunnable(0, this, source));
  }
}
