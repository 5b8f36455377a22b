/*
 * Collects crash-related state in memory: boolean flags and internal keys by name, and a list of
 * errors passed in as handled. Each setter overwrites an earlier value for the same key, and a
 * null value is stored as given.
 */
package crash;

import io.flutter.plugins.firebase.crashlytics.FlutterError;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import settings.SettingsSource;
import store.MetadataStore;

public final class CrashController {
  public SettingsSource settingsProvider;
  public final MetadataStore metadata;
  public final Map<String, Boolean> flags = new HashMap<>();
  public final Map<String, String> internalKeys = new HashMap<>();
  /**
   * Grows with every handleException call, and nothing here removes entries.
   */
  public final List<Throwable> handled = new ArrayList<>();

  public CrashController(MetadataStore metadata) {
    this.metadata = metadata;
  }

  public void setFlag(String key, Boolean value) {
    flags.put(key, value);
  }

  public void setInternalKey(String key, String value) {
    internalKeys.put(key, value);
  }

  /** Records the error as handled; the settings, thread and on-demand flag are not used. */
  public void handleException(
      SettingsSource settings, Thread thread, FlutterError error, boolean onDemand) {
    // Errors are appended in call order, with duplicates kept.
    handled.add(error);
  }
}
