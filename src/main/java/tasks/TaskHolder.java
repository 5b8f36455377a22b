/*
 * Owns one settable task, created together with the holder.
 */
package tasks;

import threading.SettableTask;

public final class TaskHolder {
  public final SettableTask future = new SettableTask();
}
