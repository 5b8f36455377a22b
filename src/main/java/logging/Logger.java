/*
 * Static wrappers over the Android log at debug, warning and error levels, each passing the
 * throwable along with the message.
 */
package logging;

import android.util.Log;

public final class Logger {
  public static void debug(String tag, String message, Throwable error) {
    Log.d(tag, message, error);
  }

  public static void warn(String tag, String message, Throwable error) {
    Log.w(tag, message, error);
  }

  public static void error(String tag, String message, Throwable error) {
    Log.e(tag, message, error);
  }
}
