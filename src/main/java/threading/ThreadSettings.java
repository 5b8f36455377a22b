package threading;

import android.os.StrictMode;

/** The thread policy may be null, leaving the thread's policy as it is. */
public final class ThreadSettings {
  /**
   * An Android thread priority, such as THREAD_PRIORITY_BACKGROUND, set on the running thread.
   */
  public final int priority;
  public final StrictMode.ThreadPolicy policy;

  public ThreadSettings(int priority, StrictMode.ThreadPolicy policy) {
    this.priority = priority;
    this.policy = policy;
  }
}
