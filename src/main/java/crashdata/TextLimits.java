package crashdata;

public final class TextLimits {
  /** Null stays null; otherwise the trimmed text, cut to at most limit characters. */
  public static String sanitize(String value, int limit) {
    if (value == null) return null;
    value = value.trim();
    // Trimming comes first, so "  ab  " with limit 1 gives "a".
    return value.length() > limit ? value.substring(0, limit) : value;
  }
}
