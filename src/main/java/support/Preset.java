/*
 * Holds one integer value, fixed at construction.
 */
package support;

public final class Preset {
  public final int value;

  public Preset(int value) {
    this.value = value;
  }
}
