package executors;

import android.os.Handler;
import android.os.Looper;

/** Posts tasks on the main thread. */
public final class MainPoster {
  /**
   * Bound to the main looper, so posted tasks run later, never inside post.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());

  public void post(Runnable task) {
    handler.post(task);
  }
}
