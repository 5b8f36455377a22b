package kotlinrt;

public final class NullChecks {
  public static void checkParameter(Object value, String name) {
    if (value == null) throw new NullPointerException("Parameter " + name + " is null");
  }

  public static void checkNotNull(Object value) {
    if (value == null) throw new NullPointerException();
  }

  public static void throwUninitialized(String name) {
    throw new IllegalStateException("Property " + name + " has not been initialized");
  }
}
