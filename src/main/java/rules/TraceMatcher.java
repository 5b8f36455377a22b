package rules;

import android.view.Window;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public final class TraceMatcher {
  /** Each is {"event_name": …, "trigger": {…}}. */
  public final List<JSONObject> definitions = new ArrayList<>();

  /**
   * Returns {"event_name": …, "values": trace} for each definition all of whose trigger fields
   * equal the trace's; the window is not read.
   */
  public ArrayList<JSONObject> match(JSONObject trace, Window window) throws JSONException {
    ArrayList<JSONObject> events = new ArrayList<>();
    for (JSONObject definition : definitions) {
      // getJSONObject throws when a definition lacks a trigger, so no event at all is returned for
      // this trace.
      JSONObject trigger = definition.getJSONObject("trigger");
      boolean matches = true;
      for (Iterator<String> keys = trigger.keys(); keys.hasNext(); ) {
        String key = keys.next();
        // opt gives null for an absent key, so a missing trace field never matches; extra trace
        // fields are ignored.
        matches &= trigger.get(key).equals(trace.opt(key));
      }
      if (matches) {
        events.add(
            new JSONObject().put("event_name", definition.getString("event_name")).put("values", trace));
      }
    }
    return events;
  }
}
