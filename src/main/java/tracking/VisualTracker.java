/*
 * Holds a trace matcher and an activity reference, both null until assigned.
 */
package tracking;

import android.app.Activity;
import java.lang.ref.Reference;
import rules.TraceMatcher;

public final class VisualTracker {
  public TraceMatcher matcher;
  public Reference<Activity> activityRef;
}
