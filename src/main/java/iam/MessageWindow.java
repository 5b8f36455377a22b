package iam;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import app.dispatch.TaskRunnable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public final class MessageWindow {
  public final List<Object> commands = new ArrayList<>();
  public boolean visible;
  /** The activity this window is shown on. */
  public Activity activity;

  public boolean getVisible() {
    return visible;
  }

  /** Queues the values as a command on the main thread. */
  public void handleValues(JSONObject values) {
    // Posted, not added now: the command appears only after the main looper runs.
    new Handler(Looper.getMainLooper()).post(new TaskRunnable(6, this, values));
  }
}
