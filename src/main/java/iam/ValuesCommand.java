/*
 * Command carrying a JSON object of values, fixed when built.
 */
package iam;

import org.json.JSONObject;

public final class ValuesCommand {
  public final JSONObject values;

  public ValuesCommand(JSONObject values) {
    this.values = values;
  }
}
