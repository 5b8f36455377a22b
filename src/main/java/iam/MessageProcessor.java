package iam;

import android.app.Activity;
import java.lang.ref.WeakReference;

public final class MessageProcessor {
  public MessageWindow view;
  public WeakReference<Activity> activityRef;

  public MessageWindow currentView() {
    return view;
  }

  /** Shows the current view on the activity. */
  public void attach(Activity activity) {
    // Throws if no view is set; visibility isn't checked here.
    view.activity = activity;
  }
}
