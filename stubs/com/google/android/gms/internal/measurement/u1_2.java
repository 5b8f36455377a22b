// Stand-in for the sign-in result callback of Google's services, which no registry here serves.
package com.google.android.gms.internal.measurement;

import authflow.AuthResponse;

public interface u1_2 {
  void g(AuthResponse response);
}
