// Stand-in for the sign-in library's thread switcher, which no registry here serves.
package com.auth0.android.request.internal;

public final class a_2 {
  /** Its main-thread poster. */
  public final Object r;

  public a_2(Object r) {
    this.r = r;
  }
}
