// Stand-in for the Flutter background service plugin, which no registry here serves: it keeps the
// data that the real one hands to the Flutter side.
package id.flutter.flutter_background_service;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class BackgroundService {
  public final List<JSONObject> received = new ArrayList<>();

  public static void a(BackgroundService service, JSONObject data) {
    service.received.add(data);
  }
}
