/*
 * Holds one static callback shared across the process, null until assigned.
 */
package webauth;

public final class WebAuthState {
  public static com.google.android.gms.internal.measurement.u1_2 callback;
}
